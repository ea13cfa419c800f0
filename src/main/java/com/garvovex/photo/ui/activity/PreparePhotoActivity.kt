/*
 * Lets the user pick a photo from storage or take one with the camera, then passes it, encoded as
 * Base64, to the view model's segmentBody. When bodySeg emits a path, the observer hands it to
 * UIManager.startChangeBackground together with toolsInfo. Each button goes through a permission
 * launcher registered in initViews, and the launcher's callback decides between opening the picker
 * or camera, a toast, or a dialog that leads to system settings. A banner shows four sample
 * images.
 */
package com.garvovex.photo.ui.activity

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.ToastUtils
import com.garvovex.photo.R
import com.garvovex.photo.base.BaseTipDialog
import com.garvovex.photo.base.LocalActivity
import com.garvovex.photo.databinding.ActivityPreparePhotoBinding
import com.garvovex.photo.info.ToolsInfo
import com.garvovex.photo.manager.UIManager
import com.garvovex.photo.model.PhotoViewModel
import com.garvovex.photo.ui.adapter.PreparePhotoAdapter
import com.garvovex.photo.ui.dialog.PermissionDialog
import com.garvovex.photo.utils.ImageUtils
import com.garvovex.photo.utils.getReadImagePermission
import com.garvovex.photo.utils.hasPermissions
import com.garvovex.photo.utils.openCameraSelector
import com.garvovex.photo.utils.showPicSelector
import com.youth.banner.indicator.RectangleIndicator

class PreparePhotoActivity: LocalActivity<PhotoViewModel, ActivityPreparePhotoBinding>() {
    private val storagePermission = getReadImagePermission()
    private val cameraPermission = android.Manifest.permission.CAMERA
    /**
     * Assigned in initViews because AndroidX requires registerForActivityResult before the
     * activity is started; the click handlers use safe calls, so a null launcher does nothing.
     */
    private var storagePermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var cameraPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private val photoAdapter = PreparePhotoAdapter()

    /**
     * Read once on first access; null when the intent has no "data" extra.
     */
    private val toolsInfo by lazy {
        intent.getParcelableExtra<ToolsInfo>("data")
    }

    override fun createObserver() {
        super.createObserver()
        // Each emitted segmentation path opens the next screen.
        mViewModel.bodySeg.observe(this) { path ->
            UIManager.startChangeBackground(context = this, toolsInfo, image = path)
        }
    }

    override fun initViews() {
        storagePermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            val permissions = arrayOf(storagePermission)
            val rejectMsg = getString(R.string.permission_reject_tip)
            // The callback ignores the result map and re-checks the permission directly.
            if (!hasPermissions(permissions)) {
                for (permission in permissions) {
                    // After a denial, false here means the system will no longer show its prompt,
                    // so the user can only grant the permission from settings.
                    if (!shouldShowRequestPermissionRationale(permission)) {
                        // Permission permanently denied: offer to grant it in the system settings
                        PermissionDialog.newInstance({
                            ToastUtils.showShort(rejectMsg)
                        }, {
                            // Re-checked after the dialog's second action, since the user may
                            // return without granting it.
                            if (hasPermissions(permissions)) {
                                showPicSelector(this) {
                                    mViewModel.segmentBody(ImageUtils.bitmapToBase64(it.realPath))
                                }
                            } else {
                                ToastUtils.showShort(rejectMsg)
                            }
                        }).show(supportFragmentManager, "PermissionDialog")
                        // Returns so the plain reject toast below is not shown as well.
                        return@registerForActivityResult
                    }
                }
                // Denied, but the system may still ask again later, so only a toast is shown.
                ToastUtils.showShort(rejectMsg)
                return@registerForActivityResult
            }
            showPicSelector(this) {
                mViewModel.segmentBody(ImageUtils.bitmapToBase64(it.realPath))
            }
        }

        // Same flow as the storage launcher, but it opens the camera and uses the camera reject
        // message.
        cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            val permissions = arrayOf(cameraPermission)
            val rejectMsg = getString(R.string.permission_camera_reject_tip)
            if (!hasPermissions(permissions)) {
                for (permission in permissions) {
                    if (!shouldShowRequestPermissionRationale(permission)) {
                        // Permission permanently denied: offer to grant it in the system settings
                        PermissionDialog.newInstance({
                            ToastUtils.showShort(rejectMsg)
                        }, {
                            if (hasPermissions(permissions)) {
                                openCameraSelector(this) {
                                    mViewModel.segmentBody(ImageUtils.bitmapToBase64(it.realPath))
                                }
                            } else {
                                ToastUtils.showShort(rejectMsg)
                            }
                        }).show(supportFragmentManager, "PermissionDialog")
                        return@registerForActivityResult
                    }
                }
                ToastUtils.showShort(rejectMsg)
                return@registerForActivityResult
            }
            openCameraSelector(this) {
                mViewModel.segmentBody(ImageUtils.bitmapToBase64(it.realPath))
            }
        }

        // A fixed prefix plus the tool title; a null toolsInfo makes the template insert "null".
        binding.toolBar.title = "制作${toolsInfo?.title}"
        binding.toolBar.setClickInvoke {
            finish()
        }

        // Binding the banner to this activity's lifecycle lets it pause and resume with the
        // activity.
        binding.banner
            .addBannerLifecycleObserver(this)
            .setAdapter(photoAdapter)
            .setIndicator(RectangleIndicator(this))

        val list = arrayListOf<Int>(R.mipmap.preparephotoyangben1,R.mipmap.preparephotoyangben2,R.mipmap.preparephotoyangben3,R.mipmap.preparephotoyangben4)
        binding.banner.setDatas(list)

        // If the permission is already granted, launching the request returns granted without a
        // prompt, so the callback opens the picker straight away.
        binding.controlView.setReselectInvoke {
            val permissions = arrayOf(storagePermission)
            if (hasPermissions(permissions)) {
                storagePermissionLauncher?.launch(permissions)
            } else {
                // Without the permission, an explanation dialog is shown first, and its checkbox
                // callback starts the system request.
                val steps = BaseTipDialog.DialogCharacterSteps().apply {
                    title = getString(R.string.permission_title_storage)
                    content = getString(R.string.permission_desc_temporary)
                    checkBoxCallback = {
                        storagePermissionLauncher?.launch(permissions)
                    }
                }
                BaseTipDialog(steps).show(supportFragmentManager, "PPTipDialog")
            }
        }

        // Despite its name, the save action asks for the camera permission and ends in camera
        // capture.
        binding.controlView.setSaveInvoke {
            val permissions = arrayOf(cameraPermission)
            if (hasPermissions(permissions)) {
                cameraPermissionLauncher?.launch(permissions)
            } else {
                val steps = BaseTipDialog.DialogCharacterSteps().apply {
                    title = getString(R.string.permission_title_camera)
                    content = getString(R.string.permission_desc_temporary)
                    checkBoxCallback = {
                        cameraPermissionLauncher?.launch(permissions)
                    }
                }
                BaseTipDialog(steps).show(supportFragmentManager, "PPTipDialog")
            }
        }
    }
}
