/*
 * Adapts a code, message and data response to BaseResponse; a missing code reads as 0 and a
 * missing message as empty.
 */
package com.garvovex.photo.info

import me.hgj.jetpackmvvm.network.BaseResponse

data class ApiResponse<T>(val errorCode:Int?,val errorMsg:String?,val data:T):BaseResponse<T>(){
    override fun getResponseCode(): Int=errorCode?:0
    override fun getResponseData(): T=data
    override fun getResponseMsg(): String=errorMsg?:""
    override fun isSucces()=errorCode==null || errorCode==0
}
