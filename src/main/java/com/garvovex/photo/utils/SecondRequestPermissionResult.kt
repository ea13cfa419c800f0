/*
 * Callback for the result of a screen opened to ask for permissions. It calls succeed when
 * hasPermissions reports perms as granted; otherwise it calls field and shows msg as a short
 * toast.
 */
package com.garvovex.photo.utils

import androidx.activity.result.ActivityResult

import com.blankj.utilcode.util.ToastUtils

private class SecondRequestPermissionResult(
    private val perms: Array<String>,
    private val succeed: () -> Unit,
    private val field: () -> Unit,
    private val msg: String
) : (ActivityResult) -> Unit {

    /**
     * The outcome comes from re-checking perms, not from result. On failure, field runs before the
     * toast.
     */
    override fun invoke(result: ActivityResult) {
        if (hasPermissions(perms)) {
            succeed()
        } else {
            field()
            ToastUtils.showShort(msg)
        }
    }

}
