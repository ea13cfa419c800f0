package com.garvovex.photo.info

/**
 * @UseFor：个人模块数据
 */
data class MineInfo(var name: String, var type: Int)
