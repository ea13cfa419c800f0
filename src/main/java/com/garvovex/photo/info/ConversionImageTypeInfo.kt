package com.garvovex.photo.info

import android.graphics.Bitmap

/**
 * @UseFor：保存转换图片的展示名称、格式、扩展名
 */
data class ConversionImageTypeInfo(var name: String, var type: Bitmap.CompressFormat, var extension: String)
