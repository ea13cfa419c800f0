package com.garvovex.photo.info

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @UseFor：前景名称和图片名称
 */
@Parcelize
class PersonalInfo(var foreground: String?, var image: String?) : Parcelable
