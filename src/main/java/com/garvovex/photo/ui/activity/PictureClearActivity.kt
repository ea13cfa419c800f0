/*
 * Shows a user-picked photo beside its enhanced copy and saves the enhanced one. Picking goes
 * through a tip dialog or permission prompt and then the picture selector. The chosen file is
 * shown in firstImage and sent as base64 to the view model. When enhancedImage emits a file path,
 * that bitmap is clipped over firstImage and a 4-second animation drives the seek bar, whose
 * listener sets the clip level and moves the divider. Saving needs write permission and copies the
 * file kept in picturePath into the pictures folder off the main thread.
 */
package com.garvovex.photo.ui.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.garvovex.photo.R
import com.garvovex.photo.base.BaseTipDialog
import com.garvovex.photo.base.LocalActivity
import com.garvovex.photo.databinding.ActivityPictureClearBinding
import com.garvovex.photo.model.PhotoViewModel
import com.garvovex.photo.ui.dialog.PermissionDialog
import com.garvovex.photo.utils.ImageUtils
import com.garvovex.photo.utils.getReadImagePermission
import com.garvovex.photo.utils.getWriteImagePermission
import com.garvovex.photo.utils.hasPermissions
import com.garvovex.photo.utils.showPicSelector
import com.garvovex.photo.widget.getLastClickTime
import com.garvovex.photo.widget.setLastClickTime
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PictureClearActivity : LocalActivity<PhotoViewModel, ActivityPictureClearBinding>() {

    /**
     * Computed once at construction, so the launcher, the rechecks and the tip dialog all use the
     * same permission string.
     */
    private val readPermission: String = getReadImagePermission()
    /**
     * Both launchers are assigned in initViews and are null before that, which is why every launch
     * goes through a safe call.
     */
    private var readPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var writePermissionLauncher: ActivityResultLauncher<Array<String>>? = null

    /**
     * Holds 1 dp converted to pixels, which is subtracted from the divider position only at full
     * progress.
     */
    private val handleOffsetPx = SizeUtils.dp2px(1f)
    /**
     * Set only by the enhancedImage observer and read by savePicture, so saving before any result
     * has arrived shows save_failed.
     */
    private var picturePath: String? = null

    override fun createObserver() {
        super.createObserver()
        // Each emitted path replaces picturePath, shows the compare controls and restarts the
        // sweep from zero.
        mViewModel.enhancedImage.observe(this) {
            picturePath = it
            val bitmap = BitmapFactory.decodeFile(it)
            setControlsVisibility(View.VISIBLE)
            // A ClipDrawable starts at level 0, which draws nothing, and reveals more from the
            // left edge as the level rises toward 10000, so the enhanced picture covers firstImage
            // left of the divider.
            binding.secondImage.setImageDrawable(ClipDrawable(BitmapDrawable(resources, bitmap), Gravity.LEFT, ClipDrawable.HORIZONTAL))
            // The range 0..10000 matches ClipDrawable's level range. Each frame writes into
            // seekBar.progress, which fires onProgressChanged, so the clip and the divider move
            // with the animation.
            val animator =  ValueAnimator.ofInt(0, 10000)
            animator.interpolator = LinearInterpolator()
            animator.duration = 4000L
            animator.addUpdateListener { valueAnimator ->
                val value = (valueAnimator.getAnimatedValue()) as Int
                binding.seekBar.progress = value
            }

            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {

                }

                // Reset turns on only after the sweep finishes, and picking a new photo turns it
                // off again.
                override fun onAnimationEnd(animator: Animator) {
                    binding.controlView.setResetEnable(true)
                }

                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationRepeat(animator: Animator) {

                }

            })
            animator.start()
        }

        // Any value from clearResult enables reset, so the user can pick again even when no
        // enhanced image follows.
        mViewModel.clearResult.observe(this) {
            binding.controlView.setResetEnable(true)
        }
    }
    override fun initViews() {
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                ((binding.secondImage.drawable as? ClipDrawable)?.setLevel(progress))
                // For example, progress 2500 on a 1000 px wide frame gives 0.25 and puts the
                // divider at 250 px.
                val progressPercent = progress.toFloat() / 10000f
                var translationX: Float = binding.frameLayout.width * progressPercent
                // Only exact full progress pulls the divider back by handleOffsetPx, keeping it
                // inside the frame's right edge; at 3 px per dp, 1000 px becomes 997 px.
                if (progressPercent == 1.0f) {
                    translationX -= handleOffsetPx
                }

                binding.viewDiver.translationX = translationX
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })
        // The grant map passed in is not used; the permission is rechecked directly after the
        // system prompt closes.
        readPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            if (hasPermissions(arrayOf(readPermission))) {
                // After a pick, the original image and the new button text are shown, the compare
                // views are hidden and reset is disabled. The picture is then sent as base64 for
                // enhancing, and the result comes back through enhancedImage.
                showPicSelector(this) {
                    val bitmap = BitmapFactory.decodeFile(it.realPath)
                    binding.firstImage.setImageBitmap(bitmap)
                    binding.controlView.setReSelectText(R.string.clear_photo_angin)
                    // Hides the slider and clears enablement until a new result arrives through
                    // enhancedImage.
                    setControlsVisibility(View.GONE)
                    binding.controlView.setResetEnable(false)// 设置可重试不可保存
                    binding.contentLayout.visibility = View.GONE
                    mViewModel.enhanceImageDefinition(ImageUtils.bitmapToBase64(it.realPath))
                }
            } else {
                // A false rationale after a denial usually means the system will not prompt again.
                // In that case a PermissionDialog opens: its first callback only shows a toast,
                // and its second rechecks the permission and opens the selector.
                for (permission in arrayOf(readPermission)) {
                    if (!shouldShowRequestPermissionRationale(permission)) {
                        PermissionDialog.newInstance({ ToastUtils.showShort(getString(R.string.tips_storage_denied)) }, {
                            if (hasPermissions(arrayOf(readPermission))) {
                                showPicSelector(this) {
                                    val bitmap = BitmapFactory.decodeFile(it.realPath)
                                    binding.firstImage.setImageBitmap(bitmap)
                                    binding.controlView.setReSelectText(R.string.clear_photo_angin)
                                    setControlsVisibility(View.GONE)
                                    binding.controlView.setResetEnable(false)// 设置可重试不可保存
                                    binding.contentLayout.visibility = View.GONE
                                    mViewModel.enhanceImageDefinition(ImageUtils.bitmapToBase64(it.realPath))
                                }
                            } else {
                                ToastUtils.showShort(getString(R.string.tips_storage_denied))
                            }
                        }).show(supportFragmentManager, "PermissionDialog")
                        // Returning here skips the denial toast below, since the dialog now
                        // handles the outcome.
                        return@registerForActivityResult
                    }
                }
                // Reached when the rationale can still be shown, so a later request can prompt the
                // user again.
                ToastUtils.showShort(getString(R.string.tips_storage_denied))
            }
        }

        val writePermission = getWriteImagePermission()
        // Works like the read launcher but ends in savePicture instead of the selector.
        writePermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            if (hasPermissions(arrayOf(writePermission))) {
                savePicture()
            } else {
                for (permission in arrayOf(writePermission)) {
                    if (!shouldShowRequestPermissionRationale(permission)) {
                        PermissionDialog.newInstance({ ToastUtils.showShort(getString(R.string.tips_storage_denied)) }, {
                            if (hasPermissions(arrayOf(writePermission))) {
                                savePicture()
                            } else {
                                ToastUtils.showShort(getString(R.string.tips_storage_denied))
                            }
                        }).show(supportFragmentManager, "PermissionDialog")
                        return@registerForActivityResult
                    }
                }
                ToastUtils.showShort(getString(R.string.tips_storage_denied))
            }
        }
        binding.toolBar.setClickInvoke {
            finish()
        }
        // The reselect button and a click on contentLayout both start the same read-permission
        // flow.
        binding.controlView.setReselectInvoke {
            requestReadPermission()
        }
        val contentLayout = binding.contentLayout
        contentLayout.setOnClickListener {
            // ignore repeated clicks within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            val interval = currentTimeMillis - getLastClickTime(contentLayout)
            // A negative interval, such as after the clock moves back, also counts as a fresh
            // click. For example, a last click at 1000 ms and a new one at 1300 ms give 300, so
            // the click is dropped.
            if (interval > 500L || interval < 0L) {
                setLastClickTime(currentTimeMillis, contentLayout)
                requestReadPermission()
            }
        }
        // When the permission is already held, the launcher still runs and its callback calls
        // savePicture. Otherwise a tip dialog explains storage use first, and its checkbox
        // callback starts the request.
        binding.controlView.setSaveInvoke {
            val writePermission = getWriteImagePermission()
            if (hasPermissions(arrayOf(writePermission))) {
                writePermissionLauncher?.launch(arrayOf(writePermission))
            } else {
                BaseTipDialog(BaseTipDialog.DialogCharacterSteps().apply {
                    title = getString(R.string.save_image)
                    content = getString(R.string.tips_storage)
                    checkBoxCallback = {
                        writePermissionLauncher?.launch(arrayOf(writePermission))
                    }
                }).show(supportFragmentManager, "PPTipDialog")
            }
        }
    }


    /**
     * Same shape as the save flow: launch directly when the permission is held, or show the tip
     * dialog first.
     */
    private fun requestReadPermission() {
        if (hasPermissions(arrayOf(readPermission))) {
            readPermissionLauncher?.launch(arrayOf(readPermission))
        } else {
            BaseTipDialog(BaseTipDialog.DialogCharacterSteps().apply {
                title = getString(R.string.tips_opt_photo)
                content = getString(R.string.tips_storage)
                checkBoxCallback = {
                    readPermissionLauncher?.launch(arrayOf(readPermission))
                }
            }).show(supportFragmentManager, "PPTipDialog")
        }
    }

    private fun savePicture() {
        val path = this.picturePath
        // Both a null and an empty path stop here before the loading view is shown.
        if (path.isNullOrEmpty()) {
            ToastUtils.showShort(R.string.save_failed)
        } else {
            showLoading()
            // The file copy runs on the IO dispatcher, and every UI call switches back to Main.
            // The coroutine is tied to lifecycleScope.
            lifecycleScope.launch(Dispatchers.IO) {
                // The new name is the current millis plus the source extension, so a source ending
                // in .png gives something like 1234.png.
                val saveFile = File(ImageUtils.getPicturesDir(), "${System.currentTimeMillis()}.${FileUtils.getFileExtension(picturePath)}")
                // If getFileByPath returns null, isSuccess falls back to false instead of calling
                // copy.
                val isSuccess = FileUtils.getFileByPath(picturePath)?.run {
                    FileUtils.copy(this, FileUtils.getFileByPath(saveFile.absolutePath))
                } ?: false

                if (isSuccess) {
                    // The scan runs on the IO thread before control returns to Main to hide the
                    // loading view.
                    ImageUtils.scanFileWithApp(saveFile)
                    withContext(Dispatchers.Main) {
                        disLoading()
                        ToastUtils.showShort(R.string.succeed_save)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        disLoading()
                        ToastUtils.showShort(R.string.tips_save_failed)
                    }
                }
            }
        }
    }

    /**
     * Used to show the compare views when a result arrives and to hide them on a new pick; the
     * seek bar is enabled in both cases.
     */
    private fun setControlsVisibility(visibility: Int) {
        binding.frameLayout.visibility = visibility
        binding.seekBar.visibility = visibility
        binding.secondImage.visibility = visibility
        binding.seekBar.isEnabled = true
    }
}
