/*
 * Activity result callback that calls succeed only when all listed permissions are granted now,
 * ignoring the result map it receives.
 */
package com.garvovex.photo.utils

import androidx.activity.result.ActivityResultCallback

private class SecondRequestPermissionCallback(
    private val perms: Array<String>,
    private val succeed: () -> Unit
) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        if (hasPermissions(perms)) {
            succeed()
        }
    }

}
