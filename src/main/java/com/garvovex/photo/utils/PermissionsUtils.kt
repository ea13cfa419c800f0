/*
 * Checks runtime permissions against the application context and picks the permission name for
 * reading or writing images on the running SDK level. It also launches PictureSelector to take a
 * photo or to pick a single gallery image. Both pickers forward only the first result to the
 * caller's lambda and do nothing on cancel.
 */
package com.garvovex.photo.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.Utils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.garvovex.photo.ui.activity.PreparePhotoActivity

fun hasPermissions(perms: Array<String>): Boolean {
    val context = Utils.getApp()
    // Throws IllegalArgumentException with this message if Utils.getApp() returns null.
    requireNotNull(context) { "Can't check permissions for null context" }
    // Returns false at the first permission that is not granted; an empty array returns true.
    perms.forEach {
        if (ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
    }
    return true
}

/**
 * The extension compiles to the same JVM signature as the array function, so it needs its own
 * JvmName.
 */
@JvmName("hasPermissionsOf") fun Array<String>.hasPermissions(): Boolean = hasPermissions(this)

fun hasPermissions(perm: String): Boolean = hasPermissions(arrayOf(perm))


fun getReadImagePermission(): String {
    // On API 33 (TIRAMISU) and above, READ_MEDIA_IMAGES is used in place of the storage
    // permission.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Manifest.permission.READ_MEDIA_IMAGES
    } else {
        Manifest.permission.READ_EXTERNAL_STORAGE
    }
}

fun getWriteImagePermission(): String {
    // On API 33 and above this gives the same name as getReadImagePermission, so a request there
    // asks for one permission only.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Manifest.permission.READ_MEDIA_IMAGES
    } else {
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    }
}

fun openCameraSelector(context: PreparePhotoActivity, callback: (LocalMedia) -> Unit) {
    PictureSelector
        .create(context as Context)
        .openCamera(SelectMimeType.ofImage())
        .setOutputCameraDir(Utils.getApp().cacheDir.absolutePath)
        .forResult(object : OnResultCallbackListener<LocalMedia?> {
            override fun onResult(result: ArrayList<LocalMedia?>) {
                // onResult Callback
                result.firstOrNull()?.let { callback(it) }
            }

            override fun onCancel() {
                // onCancel Callback
            }
        })
}

fun showPicSelector(context: Context, callback: (LocalMedia) -> Unit) {
    // 进入相册 以下是例子：不需要的api可以不写
    PictureSelector.create(context)
        .openGallery(SelectMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
        .setImageEngine(GlideEngine.createGlideEngine())
        .isDisplayCamera(false)
        .setSelectionMode(SelectModeConfig.SINGLE)
        .forResult(object : OnResultCallbackListener<LocalMedia?> {
            override fun onResult(result: ArrayList<LocalMedia?>) {
                // onResult Callback
                result.firstOrNull()?.let { callback(it) }
            }

            override fun onCancel() {
                // onCancel Callback
            }
        })
}

/**
 * Needs its own JvmName for the same signature clash as the hasPermissionsOf extension.
 */
@JvmName("showPicSelectorOf") fun Context.showPicSelector(callback: (LocalMedia) -> Unit) = showPicSelector(this, callback)
