/*
 * Click handler written as a function object: each call shows msg as a short toast.
 */
package com.garvovex.photo.utils

import android.view.View

import com.blankj.utilcode.util.ToastUtils

/**
 * Shows msg on any click. The clicked view is not used.
 */
private class SecondRequestPermissionToast(private val msg: String) : (View) -> Unit {
    override fun invoke(it: View) {
        ToastUtils.showShort(msg)
    }
}
