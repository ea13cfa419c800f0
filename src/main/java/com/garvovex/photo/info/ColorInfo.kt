/*
 * Plain holder of two mutable integers, color and res.
 */
package com.garvovex.photo.info

class ColorInfo(var color: Int, var res: Int)
