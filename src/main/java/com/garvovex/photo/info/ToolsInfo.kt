package com.garvovex.photo.info

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @UseFor：简单工具信息
 */
@Parcelize
data class ToolsInfo(var title: String, var icon: Int, var width: Int = 0, var height: Int = 0) : Parcelable
