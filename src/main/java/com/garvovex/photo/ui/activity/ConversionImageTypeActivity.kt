/*
 * Lets the user pick one image, previews it with its detected file type, and saves a copy
 * re-encoded as PNG, JPEG or WEBP into the pictures directory. Reading and writing each go through
 * their own permission launcher. Picking runs startRequestPermission, then pictureLauncher, then
 * showPicSelector, then mediaPickedCallback, which stores selectedMedia. Saving runs
 * writeLauncher, then savePicture, which needs both selectedMedia and the adapter's selectedType
 * before it decodes and compresses on the IO dispatcher. The result is reported on the main
 * thread.
 */
package com.garvovex.photo.ui.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.luck.picture.lib.entity.LocalMedia
import com.garvovex.photo.R
import com.garvovex.photo.base.BaseActivity
import com.garvovex.photo.base.BaseTipDialog
import com.garvovex.photo.databinding.ActivityConversionImageTypeBinding
import com.garvovex.photo.info.ConversionImageTypeInfo
import com.garvovex.photo.ui.adapter.ConversionImageTypeAdapter
import com.garvovex.photo.ui.dialog.PermissionDialog
import com.garvovex.photo.utils.ImageUtils
import com.garvovex.photo.utils.getReadImagePermission
import com.garvovex.photo.utils.getWriteImagePermission
import com.garvovex.photo.utils.hasPermissions
import com.garvovex.photo.utils.showPicSelector
import com.garvovex.photo.widget.SpacesItemDecoration
import com.garvovex.photo.widget.getLastClickTime
import com.garvovex.photo.widget.setLastClickTime
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConversionImageTypeActivity : BaseActivity<ActivityConversionImageTypeBinding>() {

    /**
     * One entry per target format, each holding a label, the Bitmap.CompressFormat handed to
     * compress and the extension used for the output file name; the labels come from application
     * resources because this initializer runs as a field initializer.
     */
    private val typeList = arrayListOf(
        ConversionImageTypeInfo(
            Utils.getApp().getString(R.string.image_png),
            Bitmap.CompressFormat.PNG,
            ".png"
        ),
        ConversionImageTypeInfo(
            Utils.getApp().getString(R.string.image_jpeg),
            Bitmap.CompressFormat.JPEG,
            ".jpg"
        ),
        ConversionImageTypeInfo(
            Utils.getApp().getString(R.string.image_webp),
            Bitmap.CompressFormat.WEBP,
            ".webp"
        )
    )

    private val adapter = ConversionImageTypeAdapter()

    /**
     * Set only by mediaPickedCallback after the file decodes; savePicture refuses to run while it
     * is null.
     */
    private var selectedMedia: LocalMedia? = null

    private val picturePermission = getReadImagePermission()

    /**
     * Both launchers are created in initViews; until then they are null, and the ?. calls skip the
     * launch.
     */
    private var pictureLauncher: ActivityResultLauncher<Array<String>>? = null

    private var writeLauncher: ActivityResultLauncher<Array<String>>? = null

    override fun getStatusBarColor(): Int = R.color.mainColor

    override fun initViews() {

        // The result callback ignores the returned map and re-checks the permissions itself, so
        // the outcome does not depend on the contract's result.
        val permissions = arrayOf(picturePermission)
        val deniedTip = getString(R.string.app_needs_access_videos_or_photos)
        pictureLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            if (permissions.hasPermissions()) {
                showPicSelector(this, mediaPickedCallback())
            } else {
                for (permission in permissions) {
                    // After a denial, no rationale usually means the system will not prompt again,
                    // so a PermissionDialog is shown once for the first such permission; its
                    // second callback re-checks before opening the picker.
                    if (!shouldShowRequestPermissionRationale(permission)) {
                        PermissionDialog.newInstance({
                            ToastUtils.showLong(deniedTip)
                        }, {
                            if (permissions.hasPermissions()) {
                                showPicSelector(this, mediaPickedCallback())
                            } else {
                                ToastUtils.showLong(deniedTip)
                            }
                        }).show(
                            supportFragmentManager, "PermissionDialog"
                        )
                        return@registerForActivityResult
                    }
                }
                // Reached only when every denied permission can still show a rationale, that is,
                // the user can be asked again later.
                ToastUtils.showLong(deniedTip)
            }
        }

        val writePermissions = arrayOf(getWriteImagePermission())
        val writeDeniedTip = getString(R.string.app_needs_access_videos_or_photos)
        // Mirrors the read launcher, but a grant leads to savePicture instead of the picker.
        writeLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            if (writePermissions.hasPermissions()) {
                savePicture(this)
            } else {
                for (permission in writePermissions) {
                    if (!shouldShowRequestPermissionRationale(permission)) {
                        PermissionDialog.newInstance({
                            ToastUtils.showLong(writeDeniedTip)
                        }, {
                            if (writePermissions.hasPermissions()) {
                                savePicture(this)
                            } else {
                                ToastUtils.showLong(writeDeniedTip)
                            }
                        }).show(
                            supportFragmentManager, "PermissionDialog"
                        )
                        return@registerForActivityResult
                    }
                }
                ToastUtils.showLong(writeDeniedTip)
            }
        }

        binding.toolBarView.setClickInvoke { finish() }

        // The reselect button and the empty placeholder both start the same read-permission flow.
        binding.controlView.setReselectInvoke {
            startRequestPermission(this)
        }

        val linearLayout = binding.linearLayout
        linearLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // For example, a last click at 1000 and a tap at 1300 give 300, which is ignored,
            // while a tap at 1600 gives 600 and is accepted; a negative interval means the clock
            // went backwards and is also accepted.
            val interval = currentTimeMillis - getLastClickTime(linearLayout)
            // ignore repeated taps within 500 ms
            if (interval > 500L || interval < 0L) {
                setLastClickTime(currentTimeMillis, linearLayout)
                startRequestPermission(this)
            }
        }

        // The format choices scroll horizontally, with 12 dp of spacing added by the decoration
        // below.
        binding.recyclerView.layoutManager = LinearLayoutManager(
            this, RecyclerView.HORIZONTAL, false
        )

        binding.recyclerView.addItemDecoration(
            SpacesItemDecoration(SizeUtils.dp2px(12f), 0)
        )

        binding.controlView.setSaveInvoke {
            val permissions = arrayOf(getWriteImagePermission())
            if (permissions.hasPermissions()) {
                // With the permission already granted, the launcher still runs; the request
                // returns at once and its callback calls savePicture.
                writeLauncher?.launch(permissions); return@setSaveInvoke
            }
            val tip = BaseTipDialog.DialogCharacterSteps()
            tip.title = getString(R.string.permission_title_storage)
            tip.content = getString(R.string.permission_tip_general)
            tip.checkBoxCallback = {
                writeLauncher?.launch(permissions)
            }
            BaseTipDialog(tip).show(supportFragmentManager, "PPTipDialog")
        }

        binding.recyclerView.adapter = adapter
        // The selection is kept on the adapter and read later by savePicture; the whole list is
        // redrawn so the previous highlight clears.
        adapter.setOnItemClickListener { baseAdapter, _, position ->
            adapter.selectedType = baseAdapter.getItem(position) as ConversionImageTypeInfo?
            adapter.notifyDataSetChanged()
        }
        // No type is selected at start, so saving before a tap shows the select-type toast.
        adapter.submitList(typeList)
    }

    private fun mediaPickedCallback(): (media: LocalMedia) -> Unit = picked@{ media ->
        // A file that doesn't decode is refused and leaves the screen as it was.
        val bitmap = BitmapFactory.decodeFile(media.realPath) ?: return@picked ToastUtils.showShort(R.string.source_bad)
        // Stored only after a successful decode, so a file that cannot be read never becomes the
        // save source.
        selectedMedia = media
        binding.linearLayout.visibility = View.GONE
        val layoutParams = binding.imageView.layoutParams as ConstraintLayout.LayoutParams
        // For example, a 1920x1080 bitmap gives "1920:1080", so the constrained ImageView takes
        // the picture's aspect ratio.
        layoutParams.dimensionRatio = "${bitmap.width}:${bitmap.height}"
        binding.imageView.layoutParams = layoutParams
        binding.imageView.setImageBitmap(bitmap)
        binding.textView.visibility = View.VISIBLE
        // detect the image type from the first 12 bytes of the file
        val file = FileUtils.getFileByPath(media.realPath)
        val imageType = com.blankj.utilcode.util.ImageUtils.getImageType(file)
        binding.textView.text = StringBuilder("(").apply {
            append(getString(R.string.file_type))
            append(imageType!!.value)
            append(')')
        }.toString()
        binding.controlView.setReSelectText(R.string.re_selection)
    }

    companion object {
        /**
         * Kept in the companion object and given the activity, so it reads the activity's private
         * launchers and permission explicitly.
         */
        private fun startRequestPermission(activity: ConversionImageTypeActivity) {
            val permissions = arrayOf(activity.picturePermission)
            if (permissions.hasPermissions()) {
                activity.pictureLauncher?.launch(permissions); return
            }
            val tip = BaseTipDialog.DialogCharacterSteps()
            tip.title = activity.getString(R.string.permission_title_image)
            tip.content = activity.getString(R.string.permission_tip_general)
            // The callback builds a new array from the same permission, so it asks for exactly
            // what the check above found missing.
            tip.checkBoxCallback = {
                activity.pictureLauncher?.launch(arrayOf(activity.picturePermission))
            }
            BaseTipDialog(tip).show(activity.supportFragmentManager, "PPTipDialog")
        }

        /**
         * Called only from the write launcher's result, after the write permission check passes.
         */
        private fun savePicture(activity: ConversionImageTypeActivity) {
            if (null == activity.selectedMedia) {
                ToastUtils.showShort(R.string.please_select_the_required_conversion_picture)
                return
            }
            // Checked after selectedMedia, so with neither chosen only the select-picture toast
            // appears.
            val selectedType = activity.adapter.selectedType
            if (null == selectedType) {
                ToastUtils.showShort(R.string.please_select_conversion_type)
                return
            }
            // showLoading is matched by dismissLoading in the main-thread block below, which runs
            // whether or not the write succeeds.
            activity.showLoading()
            val filePath = activity.selectedMedia?.realPath
            // The current time in milliseconds plus the chosen extension, for example
            // "<millis>.webp", so saves made in different milliseconds do not overwrite each
            // other.
            val fileName = "${System.currentTimeMillis()}${selectedType.extension}"
            val newFile = File(ImageUtils.getPicturesDir(), fileName)
            // The coroutine is tied to the activity's lifecycle, so it is cancelled if the
            // activity is destroyed while decoding or writing.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                val newFilePath = newFile.absolutePath
                val compressFormat = selectedType.type
                // The source is decoded again at full size from the stored path rather than reused
                // from the preview; a null result makes isSuccess false below.
                val srcBitmap = BitmapFactory.decodeFile(filePath)
                // Quality 100 is the highest value; PNG is lossless and ignores the quality
                // argument. A source that no longer decodes writes nothing, and the stream is
                // closed even if the encoder throws.
                val isSuccess = srcBitmap != null &&
                    FileOutputStream(newFilePath).use { srcBitmap.compress(compressFormat, 100, it) }
                // Frees the decoded pixels once compress has finished with them.
                srcBitmap?.recycle()
                // Runs only after a complete write and the stream is closed.
                if (isSuccess) {
                    ImageUtils.scanFileWithApp(newFile)
                }
                // Toasts and loading UI are touched only on the main dispatcher.
                withContext(Dispatchers.Main) {
                    activity.dismissLoading()
                    ToastUtils.showShort(if (isSuccess) R.string.save_success else R.string.save_fail)
                }
            }
        }
    }

}
