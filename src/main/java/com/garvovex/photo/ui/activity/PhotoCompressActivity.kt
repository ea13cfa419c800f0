/*
 * Lets the user pick one image, set a quality on a seek bar and save a compressed copy next to the
 * original. Tapping the empty-state layout or the preview image is debounced, then starts a
 * read-permission request; the launcher's callback opens the picker, stores the choice in
 * selectedMedia and shows a preview. The save control runs a matching write-permission flow whose
 * launcher callback calls startCompress. That method compresses on the IO dispatcher and switches
 * back to Main to hide the loading dialog and show a toast. Both launchers stay null until
 * initViews registers them, and every launch uses a safe call.
 */
package com.garvovex.photo.ui.activity

import android.view.View
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import com.garvovex.photo.R
import com.garvovex.photo.base.BaseActivity
import com.garvovex.photo.base.BaseTipDialog
import com.garvovex.photo.databinding.ActivityPhotoCompressBinding
import com.garvovex.photo.ui.dialog.PermissionDialog
import com.garvovex.photo.utils.ImageUtils
import com.garvovex.photo.utils.getReadImagePermission
import com.garvovex.photo.utils.getWriteImagePermission
import com.garvovex.photo.utils.hasPermissions
import com.garvovex.photo.utils.showPicSelector
import com.garvovex.photo.widget.getLastClickTime
import com.garvovex.photo.widget.setLastClickTime
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.QualityConstraint
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotoCompressActivity : BaseActivity<ActivityPhotoCompressBinding>() {
    /**
     * If hasPermissions reports true, the launcher is fired at once. Otherwise a tip dialog is
     * shown first, and its checkBoxCallback fires the same launcher. Either way, what happens next
     * is decided in the launcher callback set up in initViews.
     */
    private fun requestReadPermission() {
        val perms = arrayOf(readMediaPermission)
        if (hasPermissions(perms)) {
            readPermissionLauncher?.launch(perms)
        } else {
            BaseTipDialog(BaseTipDialog.DialogCharacterSteps().apply {
                title = getString(R.string.permission_header)
                content = getString(R.string.permission_msg)
                checkBoxCallback = {
                    readPermissionLauncher?.launch(perms)
                }
            }).show(supportFragmentManager, "PPTipDialog")
        }
    }

    /**
     * Reached only from the write launcher's callback, directly or through PermissionDialog, so
     * write access has already been checked.
     */
    private fun startCompress() {
        val path = selectedMedia?.realPath
        // A null or empty path means nothing has been picked yet, so only a tip toast is shown and
        // no loading dialog appears.
        if (path.isNullOrEmpty()) {
            ToastUtils.showShort(getString(R.string.compressing_tips1))
        } else {
            showLoading()
            // The output goes into the source image's own directory, so the original file stays
            // untouched and the new file sits beside it.
            val dstPath: String =
                FileUtils.getDirName(path)
            lifecycleScope.launch(Dispatchers.IO) {
                // runCatching catches exceptions from compression or copying, so onFailure can
                // still hide the loading dialog instead of leaving it on screen.
                runCatching {
                    val compressedImageFile = Compressor.compress(this@PhotoCompressActivity, File(path)) {
                        // The seek bar progress is passed directly as the quality value; for
                        // example, a progress of 80 gives QualityConstraint(80).
                        constraint(QualityConstraint(binding.seekBar.progress))
                    }
                    // The new name is the current time in milliseconds plus the compressed file's
                    // extension, for example "12345.jpg".
                    val destFile =
                        File(dstPath, System.currentTimeMillis().toString() + "." + FileUtils.getFileExtension(compressedImageFile.path))
                    // A failed copy returns false rather than throwing, so it ends in the
                    // save_fail toast on the success path.
                    val isSuccess: Boolean = FileUtils.copy(compressedImageFile, destFile)
                    if (isSuccess) {
                        // The new file is scanned only after a successful copy, so a failed copy
                        // never reaches the media scan.
                        ImageUtils.scanFileWithApp(destFile)
                    }
                    // dismissLoading and the toast touch the UI, so they run on the main
                    // dispatcher.
                    withContext(Dispatchers.Main) {
                        dismissLoading()
                        ToastUtils.showShort(if (isSuccess) R.string.save_to_local else R.string.save_fail)
                    }
                }.onFailure {
                    withContext(Dispatchers.Main) {
                        dismissLoading()
                        ToastUtils.showShort(R.string.save_fail)
                    }
                }
            }
        }
    }

    /**
     * Computed once when the activity is constructed and shared by requestReadPermission and the
     * read launcher.
     */
    private val readMediaPermission = getReadImagePermission()
    private var readPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var writePermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Stays null until the picker returns an item; startCompress checks its realPath before doing
     * any work.
     */
    private var selectedMedia: LocalMedia? = null

    @ColorRes
    override fun getStatusBarColor() = R.color.white

    override fun initViews() {
        val permissions = arrayOf(readMediaPermission)
        val permissionDeniedTips = getString(R.string.permission_denied_tips)
        // The result map is ignored, and the grant is checked again with hasPermissions.
        readPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { _ ->
                if (hasPermissions(permissions)) {
                    // The picker callback hides the empty-state layout, keeps the media for
                    // startCompress, switches the control to "choose again", shows the file size
                    // and loads the preview with Glide.
                    showPicSelector {
                        binding.linearLayout.visibility = View.GONE
                        selectedMedia = it
                        binding.controlView.setReSelectText(R.string.choose_again)
                        binding.valueView.text =
                            getString(R.string.compressed_size, FileUtils.getSize(it.realPath))
                        binding.valueView.visibility = View.VISIBLE
                        Glide.with(this)
                            .load(it.realPath)
                            .into(binding.imageView)
                    }
                } else {
                    // shouldShowRequestPermissionRationale returning false for any permission sets
                    // isDenied. That case gets PermissionDialog, while the other case gets only a
                    // toast.
                    var isDenied = false
                    for (permission in permissions) {
                        if (!shouldShowRequestPermissionRationale(permission)) {
                            isDenied = true
                            break
                        }
                    }
                    if (isDenied) {
                        // Of the two callbacks, the first only shows a toast. The second checks
                        // the permission again and, if hasPermissions now passes, runs the same
                        // picker flow as above.
                        PermissionDialog.newInstance({
                            ToastUtils.showShort(permissionDeniedTips)
                        }, {
                            if (hasPermissions(permissions)) {
                                showPicSelector {
                                    binding.linearLayout.visibility = View.GONE
                                    selectedMedia = it
                                    binding.controlView.setReSelectText(R.string.choose_again)
                                    binding.valueView.text =
                                        getString(R.string.compressed_size, FileUtils.getSize(it.realPath))
                                    binding.valueView.visibility = View.VISIBLE
                                    Glide.with(this)
                                        .load(it.realPath)
                                        .into(binding.imageView)
                                }
                            } else {
                                ToastUtils.showShort(permissionDeniedTips)
                            }
                        }).show(supportFragmentManager, "PermissionDialog")
                    } else {
                        ToastUtils.showShort(permissionDeniedTips)
                    }
                }
            }
        val writePermissions = arrayOf(getWriteImagePermission())
        // Works like the read launcher, except that a held permission leads to startCompress
        // instead of the picker.
        writePermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { _ ->
                if (hasPermissions(writePermissions)) {
                    startCompress()
                } else {
                    var isDenied = false
                    for (permission in writePermissions) {
                        if (!shouldShowRequestPermissionRationale(permission)) {
                            isDenied = true
                            break
                        }
                    }
                    // Same rationale check and dialog handling as the read launcher, with
                    // startCompress as the success action.
                    if (isDenied) {
                        PermissionDialog.newInstance({
                            ToastUtils.showShort(permissionDeniedTips)
                        }, {
                            if (hasPermissions(writePermissions)) {
                                startCompress()
                            } else {
                                ToastUtils.showShort(permissionDeniedTips)
                            }
                        }).show(supportFragmentManager, "PermissionDialog")
                    } else {
                        ToastUtils.showShort(permissionDeniedTips)
                    }
                }
            }
        binding.toolBarView.setClickInvoke { finish() }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // The label shows progress divided by 100; for example, 75 becomes "0.75".
                    // Only changes made by the user update it, so changes made in code leave the
                    // label as it was.
                    binding.labelView.text = "${progress / 100f}"
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        val linearLayout = binding.linearLayout
        linearLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The last click time is read for this specific view, so the layout and the image view
            // each keep their own debounce.
            val interval = currentTimeMillis - getLastClickTime(linearLayout)
            // Ignore repeated clicks within 500 ms; a negative interval means the clock went back
            if (interval > 500L || interval < 0L) {
                setLastClickTime(currentTimeMillis, linearLayout)
                requestReadPermission()
            }
        }
        val imageView = binding.imageView
        imageView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val interval = currentTimeMillis - getLastClickTime(imageView)
            // Uses the same 500 ms rule as the layout, so repeated taps on the preview do not
            // stack permission requests.
            if (interval > 500L || interval < 0L) {
                setLastClickTime(currentTimeMillis, imageView)
                requestReadPermission()
            }
        }
        binding.controlView.setReselectInvoke {
            // Reselect reuses the image view's click handler, so it goes through the same debounce
            // and read-permission request.
            binding.imageView.performClick()
        }
        binding.controlView.setSaveInvoke {
            // Save does not compress directly: it only starts the write-permission request, and
            // compression begins from that launcher's callback.
            val writePerms = arrayOf(getWriteImagePermission())
            if (hasPermissions(writePerms)) {
                writePermissionLauncher?.launch(writePerms)
            } else {
                BaseTipDialog(BaseTipDialog.DialogCharacterSteps().apply {
                    title = getString(R.string.save_friendly_tips)
                    content = getString(R.string.permission_msg)
                    checkBoxCallback = {
                        writePermissionLauncher?.launch(writePerms)
                    }
                }).show(supportFragmentManager, "PPTipDialog")
            }
        }
    }
}
