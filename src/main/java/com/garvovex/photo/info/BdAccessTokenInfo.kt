package com.garvovex.photo.info

//百度接口访问凭证 信息
data class BdAccessTokenInfo(
    var access_token: String?,//访问凭证
    var expires_in: Long? = 0,//Access Token的有效期
    var saveType: Int = 0,//保存类型
    var saveTime: Long = System.currentTimeMillis()//数据保存的时间
)
