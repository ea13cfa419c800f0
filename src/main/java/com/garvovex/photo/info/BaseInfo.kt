/*
 * Response envelope with untyped data, built by the converter around raw body text.
 */
package com.garvovex.photo.info

data class BaseInfo(val errorCode: Int?, val errorMsg: String?, val data: Any?)
