/*
 * Lets the user put a photo on a solid background color, crop it in a UCropView and save the
 * result as a PNG in the pictures folder. When from is DEFAULT_MODE, the photo path comes from the
 * intent and is loaded at once, with the crop ratio fixed to the tool's width and height. When
 * from is 1, the user picks an image after a read permission grant, it goes to the view model's
 * segmentBody, and each bodySeg result rebuilds the crop view. adapter.selectedColor is state
 * shared by the grid clicks, the crop view setup and saving.
 */
package com.garvovex.photo.ui.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.luck.picture.lib.entity.LocalMedia
import com.garvovex.photo.R
import com.garvovex.photo.base.BaseTipDialog
import com.garvovex.photo.base.LocalActivity
import com.garvovex.photo.databinding.ActivityChangeBackgroundBinding
import com.garvovex.photo.info.ColorInfo
import com.garvovex.photo.info.ToolsInfo
import com.garvovex.photo.model.PhotoViewModel
import com.garvovex.photo.ui.adapter.ChangeBackgroundAdapter
import com.garvovex.photo.ui.dialog.PermissionDialog
import com.garvovex.photo.utils.ImageUtils
import com.garvovex.photo.utils.getReadImagePermission
import com.garvovex.photo.utils.getWriteImagePermission
import com.garvovex.photo.utils.hasPermissions
import com.garvovex.photo.utils.showPicSelector
import com.garvovex.photo.widget.GridSpacingItemDecoration
import com.garvovex.photo.widget.getLastClickTime
import com.garvovex.photo.widget.setLastClickTime
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.UCropView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChangeBackgroundActivity : LocalActivity<PhotoViewModel, ActivityChangeBackgroundBinding>() {

    companion object {
        /**
         * Value of the "from" extra for a photo passed in by the caller; 1 is the other value
         * handled, where the photo is picked here.
         */
        const val DEFAULT_MODE = 0
    }

    /**
     * Both launchers stay null until initRequestPermission registers them, and every use goes
     * through ?. so an early call does nothing.
     */
    private var readLauncher: ActivityResultLauncher<Array<String>>? = null
    private var writeLauncher: ActivityResultLauncher<Array<String>>? = null

    /**
     * Replaced on every initCropView call; null means no photo is loaded yet, which
     * cropAndSaveImage checks.
     */
    private var cropView: UCropView? = null

    /**
     * May be null; the title, the crop ratio and the saved size each fall back when it is.
     */
    private val toolsInfo: ToolsInfo? by lazy {
        intent.getParcelableExtra("data")
    }

    /**
     * Must be set in DEFAULT_MODE, since initViews reads it with !!.
     */
    private val photoPath by lazy {
        intent.getStringExtra("photo")
    }

    private val from: Int by lazy {
        intent.getIntExtra("from", DEFAULT_MODE)
    }

    private val readImagePermission = getReadImagePermission()

    private val adapter = ChangeBackgroundAdapter()
    /**
     * Five entries, matching the five grid columns set below.
     */
    private val colors = arrayListOf(
        ColorInfo(R.color.c_fff5f5f5, R.drawable.ic_color_1),
        ColorInfo(R.color.c_fff3f5f9, R.drawable.ic_color_2),
        ColorInfo(R.color.c_fff0f0f0, R.drawable.ic_color_3),
        ColorInfo(R.color.c_fff2f2f2, R.drawable.ic_color_4),
        ColorInfo(R.color.c_ffefefef, R.drawable.ic_color_5),
    )

    override fun getStatusBarColor() = R.color.c_fff5f5f5

    override fun initViews() {

        binding.toolBarView.setTitle(toolsInfo?.title ?: getString(R.string.update_background))

        binding.toolBarView.setClickInvoke {
            finish()
        }

        binding.recyclerView.layoutManager = GridLayoutManager(this, 5)

        // Screen width minus five 42dp cells, split into six gaps (two edges, four between).
        // Example: 1080px wide at density 3 gives (1080 - 630) / 6 = 75px.
        val spacing = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(42f * 5)) / 6
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(spacing, 5))
        binding.recyclerView.adapter = adapter
        adapter.submitList(colors)

        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            val color = item?.color ?: R.color.c_fff5f5f5
            binding.placeholderView.setBackgroundResource(color)

            // The safe-call chain stops before its argument is built when cropView is null, so the
            // !! is reached only with a crop view present; the zero delay queues the color change
            // behind pending work on the overlay.
            cropView?.overlayView?.postDelayed(CropBackgroundColorSetter(cropView!!, this, color), 0)
            adapter.selectedColor = item
            // Rebinds every cell so the old selection mark is cleared along with the new one
            // shown.
            adapter.notifyDataSetChanged()
        }

        // In DEFAULT_MODE the caller supplied the photo, so reselecting closes this screen; in
        // mode 1 the pick flow starts over here.
        binding.controlView.setReselectInvoke {
            if (from == DEFAULT_MODE) {
                finish()
            } else if (from == 1) {
                startRequestPermission()
            }
        }

        val linearLayout = binding.linearLayout
        linearLayout.setOnClickListener {
            // ignore clicks within 500 ms of the previous one
            val currentTime = System.currentTimeMillis()
            val interval = currentTime - getLastClickTime(linearLayout)
            // A negative interval, such as after the clock moves back, is let through so clicks
            // are not blocked.
            if (interval > 500L || interval < 0L) {
                setLastClickTime(currentTime, linearLayout)
                startRequestPermission()
            }
        }

        binding.controlView.setSaveInvoke {
            val savePermissions = getWriteImagePermission()
            // With permission already held, the request returns granted at once and the launcher
            // callback saves; otherwise a tip dialog explains first and its checkbox callback
            // launches the request.
            if (arrayOf(savePermissions).hasPermissions()) {
                writeLauncher?.launch(arrayOf(savePermissions))
            } else {
                BaseTipDialog(BaseTipDialog.DialogCharacterSteps().apply {
                    title = getString(R.string.save_photo_permissions)
                    content = getString(R.string.read_and_write_permissions)
                    checkBoxCallback = {
                        writeLauncher?.launch(arrayOf(savePermissions))
                    }
                }).show(supportFragmentManager, "PPTipDialog")
            }
        }

        // The picker area is hidden because the photo is already known.
        if (from == DEFAULT_MODE) {
            binding.linearLayout.visibility = View.GONE
            initCropView(photoPath!!)

            // 设置裁剪比例
            val width = toolsInfo?.width ?: 1
            // Missing sizes default to 1, so a missing tool gives a square crop; a 295 x 413 tool
            // gives a ratio of about 0.714.
            val height = toolsInfo?.height ?: 1
            cropView?.cropImageView?.targetAspectRatio = width.toFloat() / height.toFloat()
        }

        initRequestPermission()
    }

    override fun createObserver() {
        super.createObserver()

        // Each segmented result path replaces the current crop view with a new one for that image.
        mViewModel.bodySeg.observe(this) {
            initCropView(it)
        }
    }

    private fun initRequestPermission() {
        val permissions = arrayOf(readImagePermission)
        val deniedTip = getString(R.string.photos_permission_prompt)

        // Clears the old crop view and hides the picker, then sends the chosen file as Base64 to
        // segmentBody; the result comes back through bodySeg.
        val pickMedia: (item: LocalMedia) -> Unit = {
            binding.linearLayout.visibility = View.GONE
            binding.frameLayout.removeAllViews()

            mViewModel.segmentBody(ImageUtils.bitmapToBase64(it.realPath))
        }
        // Permissions are checked again after the request. If any is denied with no rationale to
        // show, one PermissionDialog is shown, whose second callback checks again before opening
        // the picker; the return stops further dialogs and the toast below.
        readLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            if (!permissions.hasPermissions()) {
                for (permission in permissions) {
                    if (!shouldShowRequestPermissionRationale(permission)) {
                        // 拒绝勾选不在询问弹窗
                        PermissionDialog.newInstance({
                            ToastUtils.showLong(deniedTip)
                        }, {
                            if (permissions.hasPermissions()) {
                                showPicSelector(this, pickMedia)
                            } else {
                                ToastUtils.showLong(deniedTip)
                            }
                        }).show(supportFragmentManager, "PermissionDialog")
                        return@registerForActivityResult
                    }
                }
                ToastUtils.showLong(deniedTip)
            } else {
                showPicSelector(this, pickMedia)
            }
        }

        val savePermissions = getWriteImagePermission()
        val writePermissions = arrayOf(savePermissions)
        val saveDeniedTip = getString(R.string.photos_permission_prompt)
        // Same flow as the read launcher, but a grant leads to cropAndSaveImage instead of the
        // picker.
        writeLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            if (!writePermissions.hasPermissions()) {
                for (permission in writePermissions) {
                    if (!shouldShowRequestPermissionRationale(permission)) {
                        // 拒绝勾选不在询问弹窗
                        PermissionDialog.newInstance({
                            ToastUtils.showLong(saveDeniedTip)
                        }, {
                            if (writePermissions.hasPermissions()) {
                                cropAndSaveImage()
                            } else {
                                ToastUtils.showLong(saveDeniedTip)
                            }
                        }).show(supportFragmentManager, "PermissionDialog")
                        return@registerForActivityResult
                    }
                }
                ToastUtils.showLong(saveDeniedTip)
            } else {
                cropAndSaveImage()
            }
        }
    }

    /**
     * Mirrors the save button: launch directly when permission is held, otherwise show the
     * explanation dialog first.
     */
    private fun startRequestPermission() {
        val permissions = arrayOf(readImagePermission)

        if (permissions.hasPermissions()) {
            readLauncher?.launch(arrayOf(readImagePermission))
        } else {
            BaseTipDialog(BaseTipDialog.DialogCharacterSteps().apply {
                title = getString(R.string.you_photos_permissions)
                content = getString(R.string.read_and_write_permissions)
                checkBoxCallback = {
                    readLauncher?.launch(arrayOf(readImagePermission))
                }
            }).show(supportFragmentManager, "PPTipDialog")
        }
    }

    /**
     * Removing the old views keeps a single crop view in the frame. Rotation is turned off, and
     * the crop output goes to a new timestamped file in the app cache that keeps the source's
     * extension.
     */
    private fun initCropView(imageUrl: String) {
        binding.frameLayout.removeAllViews()
        cropView = UCropView(this, null)
        binding.frameLayout.addView(cropView)

        val gestureCropImageView = cropView?.cropImageView
        gestureCropImageView?.isRotateEnabled = false

        // 设置初始图片
        gestureCropImageView?.setImageUri(
            Uri.fromFile(File(imageUrl)),
            Uri.fromFile(
                File(
                    Utils.getApp().cacheDir,
                    "${System.currentTimeMillis()}.${FileUtils.getFileExtension(imageUrl)}"
                )
            )
        )

        // Applies the current selection to the new crop view after 100 ms, so a color chosen
        // before the image loaded still shows.
        val color = adapter.selectedColor?.color ?: R.color.c_fff5f5f5
        cropView?.overlayView?.postDelayed(CropBackgroundColorSetter(cropView!!, this, color), 100)
    }

    private fun cropAndSaveImage() {
        if (cropView != null) {
            showLoading()

            // The cropped image is written as a PNG at quality 100 to the output file set in
            // initCropView.
            cropView?.cropImageView?.cropAndSaveImage(Bitmap.CompressFormat.PNG, 100, object : BitmapCropCallback {
                override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
                    // Decoding and saving run on IO; the loading and toast calls switch back to
                    // Main.
                    lifecycleScope.launch(Dispatchers.IO) {
                        val path = resultUri.path
                        val fileName = "${System.currentTimeMillis()}.${FileUtils.getFileExtension(path)}"
                        val file = File(ImageUtils.getPicturesDir(), fileName)

                        var width = imageWidth
                        var height = imageHeight
                        val decodeFile = BitmapFactory.decodeFile(path)
                        // In DEFAULT_MODE the output is forced to the tool's size, for example a
                        // 600 x 800 crop is scaled to 295 x 413; otherwise the cropped pixel size
                        // is kept, and a missing tool size keeps the cropped one.
                        if (from == DEFAULT_MODE) {
                            width = toolsInfo?.width ?: width
                            height = toolsInfo?.height ?: height
                        }

                        val color = adapter.selectedColor?.color
                        val bitmap = ImageUtils.scaleBitmapWithBackground(decodeFile, width, height, color)
                        val isSuccess = com.blankj.utilcode.util.ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG)

                        // 扫描文件以将其添加到系统媒体库
                        if (isSuccess) {
                            ImageUtils.scanFileWithApp(file)
                        }

                        withContext(Dispatchers.Main) {
                            disLoading()
                            ToastUtils.showShort(if (isSuccess) R.string.save_succeeded else R.string.save_failure)
                        }
                    }

                }

                // The loading indicator is hidden here too, so a failed crop does not leave it
                // showing.
                override fun onCropFailure(t: Throwable) {
                    disLoading()
                    ToastUtils.showShort(R.string.save_failure)
                }
            })
        } else {
            // Reached when no photo has been loaded into a crop view.
            ToastUtils.showShort(R.string.please_choose_to_edit_the_photo)
        }
    }
}
