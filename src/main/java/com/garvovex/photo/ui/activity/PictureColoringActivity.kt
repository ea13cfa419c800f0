/*
 * Lets the user pick a photo, sends it as Base64 to the view model for colourizing, then lays the
 * coloured result over the original through a left-anchored ClipDrawable whose level follows a
 * SeekBar, so the slider reveals the coloured version. The reselect button and the content layout
 * click both go through startRequestPermission, the read launcher and the picture selector before
 * colourizeImage is called. The colourizedImage observer stores picturePath, builds the clip
 * drawable and animates the slider. Saving goes through the write launcher and copies picturePath
 * into the pictures directory off the main thread.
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

class PictureColoringActivity : LocalActivity<PhotoViewModel, ActivityPictureClearBinding>() {
    /**
     * Read permission string, used both for the hasPermissions check and as the launcher input.
     */
    val mediaPermission = getReadImagePermission()
    /**
     * 读取相册权限回调
     */
    private var readPermissionLauncher: ActivityResultLauncher<Array<String>>? = null

    /**
     * 保存图片到相册的权限
     */
    private var writePermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Path of the latest colourized image from the observer; null until a result arrives, and
     * savePicture refuses to save while it is null or empty.
     */
    private var picturePath: String? = null

    // 进度满时从偏移量中减去的宽度
    private val dividerWidthPx = SizeUtils.dp2px(1f)

    override fun initViews() {
        // Launchers stay null until initViews runs; every launch uses ?. so nothing is requested
        // before registration.
        readPermissionLauncher =
            permissionRequest(arrayOf(mediaPermission), getString(R.string.permission_denied_photos)) {
                // Shows the chosen file at once, hides the comparison views and content layout and
                // disables reset until colourizedImage or clearResult re-enables it.
                showPicSelector {
                    binding.firstImage.setImageBitmap(BitmapFactory.decodeFile(it.realPath))
                    binding.controlView.setReSelectText(R.string.re_selected)
                    setViewsVisibility(View.GONE)
                    binding.controlView.setResetEnable(false)
                    binding.contentLayout.visibility = View.GONE
                    mViewModel.colourizeImage(ImageUtils.bitmapToBase64(it.realPath))
                }
            }
        writePermissionLauncher =
            permissionRequest(arrayOf(getWriteImagePermission()), getString(R.string.permission_denied_photos)) {
                savePicture()
            }
        binding.seekBar.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                (binding.secondImage.drawable as? ClipDrawable)?.level = progress

                // 计算轮廓动画效果
                val contourOffset = progress.toFloat() / 10000
                // Progress is divided by 10000, the ClipDrawable level range also used by the
                // animator. For example, with a frame 1080 px wide, progress 5000 puts the divider
                // at 540 px, and at 10000 it sits at 1080 minus dividerWidthPx so it stays inside
                // the frame.
                val translationX = binding.frameLayout.width * contourOffset - (if (contourOffset == 1f) dividerWidthPx else 0)
                binding.viewDiver.translationX = translationX
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })
        binding.toolBar.run {
            setTitle(R.string.pic_coloring)
            setClickInvoke {
                finish()
            }
        }
        binding.controlView.run {
            setReselectInvoke {
                startRequestPermission()
            }
        }


        // 500 毫秒内的重复点击会被忽略
        val contentLayout = binding.contentLayout
        contentLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val interval = currentTimeMillis - getLastClickTime(contentLayout)
            // A negative interval happens if the clock moves backwards; accepting it keeps clicks
            // from being blocked. Last click at 1000 ms and now 1400 ms gives 400, which is
            // ignored; 1600 ms is accepted.
            if (interval > 500L || interval < 0L) {
                setLastClickTime(currentTimeMillis, contentLayout)
                startRequestPermission()
            }
        }
        binding.controlView.setSaveInvoke {
            val writePicPerm = arrayOf(getWriteImagePermission())
            // If the permission is already held, the launcher still runs; its callback sees the
            // permission and calls savePicture. Otherwise an explanation dialog comes first and
            // its checkbox callback launches the request.
            if (hasPermissions(writePicPerm)) {
                writePermissionLauncher?.launch(writePicPerm)
            } else {
                val steps = BaseTipDialog.DialogCharacterSteps()
                steps.content = getString(R.string.write_permission_hint)
                steps.title = getString(R.string.permission_title_photos)
                steps.checkBoxCallback = {
                    writePermissionLauncher?.launch(writePicPerm)
                }
                BaseTipDialog(steps).show(supportFragmentManager, "PPTipDialog")
            }
        }
    }

    /**
     * 注册权限请求；被拒绝且不再提示时弹出权限设置对话框，否则提示 [msg]
     */
    private fun permissionRequest(
        permissions: Array<String>,
        msg: String,
        onGranted: () -> Unit
    ): ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // Checks the current permission state rather than the result map, so an already-held
            // permission goes straight to onGranted.
            if (hasPermissions(permissions)) {
                onGranted()
                return@registerForActivityResult
            }
            for (permission in permissions) {
                // Stops at the first permission with no rationale to show and opens
                // PermissionDialog. Its first callback only toasts msg; its second checks again
                // and runs onGranted if the permissions are now held.
                if (!shouldShowRequestPermissionRationale(permission)) {
                    PermissionDialog.newInstance({
                        ToastUtils.showShort(msg)
                    }, {
                        if (hasPermissions(permissions)) {
                            onGranted()
                        } else {
                            ToastUtils.showShort(msg)
                        }
                    }).show(supportFragmentManager, "PermissionDialog")
                    return@registerForActivityResult
                }
            }
            // Reached when every permission still allows a rationale, meaning it can be asked
            // again, so only msg is shown.
            ToastUtils.showShort(msg)
        }

    private fun savePicture() {
        if (picturePath.isNullOrEmpty()){
            ToastUtils.showShort(R.string.no_picture_to_save)
            return
        }
        showLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            // The file name is the current milliseconds plus the source extension, so a source
            // ending in .jpg gives a new millisecond-based .jpg name each save.
            val name = "${System.currentTimeMillis()}.${FileUtils.getFileExtension(picturePath)}"
            val savePath = File(ImageUtils.getPicturesDir(), name)
            val sourceFile = FileUtils.getFileByPath(picturePath)
            val destFile = FileUtils.getFileByPath(savePath.absolutePath)
            val copy = when {
                sourceFile == null -> false
                else -> FileUtils.copy(sourceFile, destFile)
            }
            // The file is scanned only after a successful copy, so nothing is registered for a
            // failed save.
            if (copy) {
                ImageUtils.scanFileWithApp(savePath)
            }
            // Switches to the main thread for UI work; loading is dismissed on both branches.
            withContext(Dispatchers.Main) {
                if (copy) {
                    disLoading()
                    ToastUtils.showShort(R.string.save_success)
                } else {
                    disLoading()
                    ToastUtils.showShort(R.string.save_fail)
                }
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.colourizedImage.observe(this){
            picturePath = it
            val bitmap = BitmapFactory.decodeFile(it)
            setViewsVisibility(View.VISIBLE)
            val bitmapDrawable = BitmapDrawable(resources, bitmap)
            val clipDrawable = ClipDrawable(bitmapDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL)
            binding.secondImage.setImageDrawable(clipDrawable)
            // Runs linearly from 0 to 10000 over 4000 ms, about 2500 levels per second. Each value
            // set on the seek bar fires onProgressChanged, which moves the clip level and the
            // divider.
            val animator = ValueAnimator.ofInt(0, 10000)
            animator.interpolator = LinearInterpolator()
            animator.duration = 4000
            animator.addUpdateListener { valueAnimator ->
                binding.seekBar.progress = valueAnimator.animatedValue as Int
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // Reset is enabled only when the reveal finishes; a cancelled animation leaves it
                // disabled.
                override fun onAnimationEnd(animation: Animator) {
                    binding.controlView.setResetEnable(true)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            animator.start()
        }
        // Any clearResult emission re-enables reset, whatever value it carries.
        mViewModel.clearResult.observe(this){
            binding.controlView.setResetEnable(true)
        }
    }

    private fun startRequestPermission() {
        if (hasPermissions(arrayOf(mediaPermission))) {
            readPermissionLauncher?.launch(arrayOf(mediaPermission))
        } else {
            val steps = BaseTipDialog.DialogCharacterSteps()
            steps.content = getString(R.string.read_permission_hint)
            steps.title = getString(R.string.permission_title_photos)
            steps.checkBoxCallback = {
                readPermissionLauncher?.launch(arrayOf(mediaPermission))
            }
            BaseTipDialog(steps).show(supportFragmentManager, "PPTipDialog")
        }
    }

    /**
     * Shows or hides the comparison views together; the seek bar is enabled whatever visibility is
     * passed.
     */
    fun setViewsVisibility(visibility: Int) {
        binding.frameLayout.visibility = visibility
        binding.seekBar.visibility = visibility
        binding.secondImage.visibility = visibility
        binding.seekBar.isEnabled = true
    }
}
