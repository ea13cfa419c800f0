/*
 * Handles clicks for PermissionDialog. The confirm action runs the dialog's onConfirm, if set, and
 * then dismisses the dialog. Any other action value opens the app's settings page through the
 * dialog's settingsLauncher.
 */
package com.garvovex.photo.ui.dialog

import android.content.Intent
import android.net.Uri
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

    override fun onClick(view: View) = when (action) {
        ACTION_CONFIRM -> {
            dialog.onConfirm?.invoke(view)
            dialog.dismiss()
        }

        else -> {
            // The app details screen, where a denied photo permission can be allowed.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)

            // The package scheme with this app's package name targets its own details page.
            // requireActivity throws if the dialog is not attached.
            intent.data = Uri.fromParts("package", dialog.requireActivity().packageName, null)
            dialog.settingsLauncher.launch(intent)
        }
    }

}
