package com.garvovex.photo.ui.dialog

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View

class PermissionClickListener(
    private val dialog: PermissionDialog,
    private val action: Int
) : View.OnClickListener {

    companion object {
        const val ACTION_CONFIRM = 0
        const val ACTION_SETTINGS = 1
    }

    /**
     * Any action other than ACTION_CONFIRM opens settings.
     */
    override fun onClick(view: View) = when (action) {
        ACTION_CONFIRM -> {
            dialog.onConfirm?.invoke(view)
            dialog.dismiss()
        }

        else -> {
            // From Android 11 this opens the all-files-access page. Older versions open the app
            // details screen instead.
            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
            } else {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            }

            // The package URI points the settings screen at this app. requireActivity throws if
            // the dialog is detached.
            intent.data = Uri.fromParts("package", dialog.requireActivity().packageName, null)
            dialog.settingsLauncher.launch(intent)
        }
    }

}
