/*
 * Holds one titled entry of the personal information list, with its objective and scene.
 */
package com.garvovex.photo.info

/**
 * @UseFor：个人信息收集清单，读自 assets/user_information.json；expand 为 true 时收起内容
 */
data class UserInformationInfo(var title: String?, var expand: Boolean, var item: Item?) {
    data class Item(var objective: String?, var scene: String?)
}
