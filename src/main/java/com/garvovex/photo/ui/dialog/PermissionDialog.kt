/*
 * Shows a permission prompt that is 80% of the screen wide. Its root view confirms and its
 * secondText view opens app settings, both through PermissionClickListener. The settings launcher
 * is registered as a field, since AndroidX requires registration before the fragment is created.
 * Its result runs onSettingsResult and then dismisses the dialog.
 */
package com.garvovex.photo.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.ScreenUtils
import com.garvovex.photo.base.BaseDialog
import com.garvovex.photo.databinding.DialogPermissionBinding

@Suppress("deprecation")
class PermissionDialog : BaseDialog<DialogPermissionBinding>() {

    /**
     * Both callbacks may stay null; every call site uses a safe call and skips them.
     */
    var onConfirm: ((view: View) -> Unit)? = null
    var onSettingsResult: ((result: ActivityResult) -> Unit)? = null
    val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onSettingsResult?.invoke(result)
        dismiss()
    }

    companion object {

        const val requestCode = 0

        fun newInstance(
            onConfirm: ((view: View) -> Unit)?,
            onSettingsResult: ((result: ActivityResult) -> Unit)?
        ): PermissionDialog {
            // The callbacks are kept only in fields, not in the arguments bundle. A dialog that
            // the system rebuilds therefore starts with both callbacks null.
            return PermissionDialog().apply {
                this.onConfirm = onConfirm
                this.onSettingsResult = onSettingsResult
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogPermissionBinding {
        return DialogPermissionBinding.inflate(inflater, container, false)
    }

    /**
     * For example, a 1080 px wide screen gives 864 px.
     */
    override fun getWindowWidth(): Int
        = (ScreenUtils.getScreenWidth() * 0.8F).toInt()

    override fun initViews() {
        // The whole root is the confirm target. A tap on secondText, which sits inside the root,
        // goes to secondText's own listener instead.
        binding.root.setOnClickListener(
            PermissionClickListener(
                this,
                PermissionClickListener.ACTION_CONFIRM
            )
        )

        binding.secondText.setOnClickListener(
            PermissionClickListener(
                this,
                PermissionClickListener.ACTION_SETTINGS
            )
        )
    }

}
