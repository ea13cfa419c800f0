/*
 * Shows the photo passed in the "photo" extra in a uCrop view and lets the user pick a size preset
 * from tabbed lists read from a JSON asset. The chosen preset is stored in the view model's
 * liveData, whose observer switches between free and fixed-ratio cropping. Reselect goes through
 * the read-permission launcher, which opens the picker, starts a fresh copy of this activity with
 * the new media and finishes this one. Save goes through the write-permission launcher, which
 * crops into a cache file. It then decodes that file on IO, scales it to the preset size if one is
 * set, and writes a PNG next to the source.
 */
package com.garvovex.photo.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.entity.LocalMedia
import com.garvovex.photo.base.BaseActivity
import com.garvovex.photo.base.BaseTipDialog
import com.garvovex.photo.base.BaseVP2Adapter
import com.garvovex.photo.databinding.ActivityPhotoCropBinding
import com.garvovex.photo.info.ToolsInfo
import com.garvovex.photo.model.PhotoCropModel
import com.garvovex.photo.ui.dialog.PermissionDialog
import com.garvovex.photo.ui.fragment.CropItemFragment
import com.garvovex.photo.utils.ImageUtils
import com.garvovex.photo.utils.getReadImagePermission
import com.garvovex.photo.utils.getWriteImagePermission
import com.garvovex.photo.utils.hasPermissions
import com.garvovex.photo.utils.showPicSelector
import com.yalantis.ucrop.callback.BitmapCropCallback
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own tab listener so the selected tab's label and indicator are restyled on every tab
 * change.
 */
class PhotoCropActivity : BaseActivity<ActivityPhotoCropBinding>(), TabLayout.OnTabSelectedListener {
    companion object {
        /**
         * 创建一个剪切之后的文件
         */
        fun createCropFile(activity: PhotoCropActivity): File {
            // The output goes in the source's folder, named by the current time in milliseconds
            // plus the source's extension, e.g. /sdcard/DCIM/a.jpg gives
            // /sdcard/DCIM/1234567890123.jpg.
            val path = activity.media?.realPath
            val dir: String? = FileUtils.getDirName(path)
            val fileName: String = System.currentTimeMillis().toString() + '.' + FileUtils.getFileExtension(path)
            return File(dir, fileName)
        }
    }

    /**
     * Both launchers stay null until initViews registers them; callers use ?. so a launch before
     * that does nothing. registerForActivityResult must run before the activity reaches STARTED.
     */
    var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    var writePermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Set once from the intent in initViews and read again by createCropFile when saving.
     */
    var media: LocalMedia? = null
    /**
     * Evaluated once when the activity object is constructed, not on each permission check.
     */
    val permission = getReadImagePermission()

    override fun getStatusBarColor(): Int =
        com.garvovex.photo.R.color.backgroundColor

    override fun onTabUnselected(tab: TabLayout.Tab) {
        setTab(tab, selected = false)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab == null) return
        setTab(tab, selected = true)
    }

    /**
     * 设置tab布局属性
     */
    fun setTab(tab: TabLayout.Tab, selected: Boolean) {
        // Tabs without a custom view are left unstyled; the custom view must contain the name and
        // tabView ids.
        val customView: View = tab.customView ?: return
        val tabName = customView.findViewById<TextView>(com.garvovex.photo.R.id.name)
        val tabView = customView.findViewById<View>(com.garvovex.photo.R.id.tabView)
        if (selected) {
            // getDimension already returns pixels, so the PX unit keeps the size from being scaled
            // a second time.
            tabName.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, resources.getDimension(com.garvovex.photo.R.dimen.fontSizeProSizeTabSelect)
            )
            tabView.visibility = View.VISIBLE
        } else {
            tabName.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, resources.getDimension(com.garvovex.photo.R.dimen.fontSizeProSizeTab)
            )
            // INVISIBLE rather than GONE keeps the indicator's space, so the tab layout does not
            // shift on selection.
            tabView.visibility = View.INVISIBLE
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    var cropBoundsReady: Boolean = false

    override fun initViews() {
        // Null if the extra is missing; the source-image setup further down needs a non-null
        // realPath.
        media = intent.getParcelableExtra("photo")
        val readPerms = arrayOf(permission)
        val readMsg = getString(com.garvovex.photo.R.string.permission_denied_photos)
        // The result map is ignored and permissions are re-checked, so the three branches below
        // are tried in order: granted, then no rationale to show, then plain denial.
        this.permissionLauncher = registerForActivityResult<Array<String>, Map<String, Boolean>>(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { _: Map<String, Boolean> ->
            when {
                // 检查权限是否开启了
                readPerms.hasPermissions() -> {
                    // 已经成功获取到了权限
                    showPicSelector {
                        // Starts a new crop screen for the picked photo and finishes this one, so
                        // only one crop screen stays in the back stack.
                        val intent = Intent(this, PhotoCropActivity::class.java)
                        intent.putExtra("photo", it)
                        startActivity(intent)
                        finish()
                    }
                }

                // shouldShowRequestPermissionRationale returns false after a permanent denial, so
                // this branch offers the settings-style dialog instead of a toast.
                readPerms.any { !shouldShowRequestPermissionRationale(it) } -> {
                    // 如果用户拒绝必须要开启这个权限,则弹窗提示到图库权限设置
                    val dialog = PermissionDialog.newInstance(
                        { ToastUtils.showShort(readMsg) },
                        {
                            // 判断用户是否同意了这个权限
                            if (readPerms.hasPermissions()) {
                                // 已经成功获取到了权限
                                showPicSelector {
                                    val intent = Intent(this, PhotoCropActivity::class.java)
                                    intent.putExtra("photo", it)
                                    startActivity(intent)
                                    finish()
                                }
                            } else {
                                // 没有授权表示拒绝
                                ToastUtils.showShort(
                                    readMsg
                                )
                            }
                        }
                    )
                    // The dialog's second callback re-checks permission after the user returns,
                    // repeating the picker flow on success.
                    dialog.show(supportFragmentManager, "PermissionDialog")
                }

                else -> {
                    // 用户拒绝了权限
                    ToastUtils.showShort(readMsg)
                }
            }
        }
        // Uses the same denial message as the read launcher.
        val writePerms = arrayOf(getWriteImagePermission())
        val writeMsg = getString(com.garvovex.photo.R.string.permission_denied_photos)
        this.writePermissionLauncher = registerForActivityResult<Array<String>, Map<String, Boolean>>(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { _: Map<String, Boolean> ->
            when {
                // 检查权限是否开启了
                writePerms.hasPermissions() -> {
                    // 已经成功获取到了权限
                    showLoading()
                    // uCrop writes the cropped PNG at quality 100 to the destination Uri given in
                    // setImageUri, then reports through the callback.
                    binding.mCrop.cropImageView.cropAndSaveImage(
                        Bitmap.CompressFormat.PNG, 100,
                        object : BitmapCropCallback {
                            override fun onBitmapCropped(
                                resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int
                            ) {
                                // Decoding and writing bitmaps block, so they run on IO and only
                                // the loading and toast updates switch back to Main.
                                lifecycleScope.launch(Dispatchers.IO) {
                                    val liveData = viewModel.liveData
                                    val width = liveData.value?.width
                                    val height = liveData.value?.height
                                    // A 0x0 preset means free crop, so the result is kept as
                                    // cropped. Otherwise it is scaled to the preset, e.g. 413x531.
                                    // If liveData has no value, both sizes are null, and the
                                    // crop's own imageWidth and imageHeight are used.
                                    val bitmap: Bitmap = if (width == 0 && height == 0) {
                                        BitmapFactory.decodeFile(resultUri.path)
                                    } else {
                                        val originalBitmap = BitmapFactory.decodeFile(resultUri.path)
                                        ImageUtils.scaleBitmapWithBackground(
                                            originalBitmap, width ?: imageWidth, height ?: imageHeight, null
                                        )
                                    }
                                    // 创建保存的文件
                                    val finalFile = createCropFile(this@PhotoCropActivity)
                                    // Returns a boolean instead of throwing, so failure is only
                                    // reported through the toast below.
                                    val isSuccess = com.blankj.utilcode.util.ImageUtils.save(bitmap, finalFile, Bitmap.CompressFormat.PNG)
                                    if (isSuccess) {
                                        // Scanning only happens after a successful write so that
                                        // media indexing sees the new file.
                                        ImageUtils.scanFileWithApp(finalFile)
                                    }
                                    withContext(Dispatchers.Main) {
                                        dismissLoading()
                                        ToastUtils.showShort(if (isSuccess) com.garvovex.photo.R.string.save_cropping_success else com.garvovex.photo.R.string.save_cropping_failed)
                                    }
                                }
                            }

                            override fun onCropFailure(t: Throwable) {
                                // Hides the loading shown before cropAndSaveImage, since
                                // onBitmapCropped never runs on this path.
                                dismissLoading()
                                ToastUtils.showShort(com.garvovex.photo.R.string.save_cropping_failed)
                            }
                        }
                    )
                }

                // Same permanent-denial handling as the read launcher, using the write permission.
                writePerms.any { !shouldShowRequestPermissionRationale(it) } -> {
                    // 如果用户拒绝必须要开启这个权限,则弹窗提示到图库权限设置
                    val dialog = PermissionDialog.newInstance(
                        { ToastUtils.showShort(writeMsg) },
                        {
                            // 判断用户是否同意了这个权限
                            if (writePerms.hasPermissions()) {
                                // 已经成功获取到了权限
                                showLoading()
                                // Repeats the save path above once the dialog confirms that the
                                // permission was granted.
                                binding.mCrop.cropImageView.cropAndSaveImage(
                                    Bitmap.CompressFormat.PNG, 100,
                                    object : BitmapCropCallback {
                                        override fun onBitmapCropped(
                                            resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int
                                        ) {
                                            lifecycleScope.launch(Dispatchers.IO) {
                                                val liveData = viewModel.liveData
                                                val width = liveData.value?.width
                                                val height = liveData.value?.height
                                                val bitmap: Bitmap = if (width == 0 && height == 0) {
                                                    BitmapFactory.decodeFile(resultUri.path)
                                                } else {
                                                    val originalBitmap = BitmapFactory.decodeFile(resultUri.path)
                                                    ImageUtils.scaleBitmapWithBackground(
                                                        originalBitmap, width ?: imageWidth, height ?: imageHeight, null
                                                    )
                                                }
                                                //保存这个文件
                                                val finalFile = createCropFile(this@PhotoCropActivity)
                                                val isSuccess = com.blankj.utilcode.util.ImageUtils.save(
                                                    bitmap, finalFile, Bitmap.CompressFormat.PNG
                                                )
                                                if (isSuccess) {
                                                    ImageUtils.scanFileWithApp(finalFile)
                                                }
                                                withContext(Dispatchers.Main) {
                                                    dismissLoading()
                                                    ToastUtils.showShort(if (isSuccess) com.garvovex.photo.R.string.save_cropping_success else com.garvovex.photo.R.string.save_cropping_failed)
                                                }
                                            }
                                        }

                                        override fun onCropFailure(t: Throwable) {
                                            dismissLoading()
                                            ToastUtils.showShort(com.garvovex.photo.R.string.save_cropping_failed)
                                        }
                                    }
                                )
                            } else {
                                // 没有授权表示拒绝
                                ToastUtils.showShort(
                                    writeMsg
                                )
                            }
                        }
                    )
                    dialog.show(supportFragmentManager, "PermissionDialog")
                }

                else -> {
                    // 用户拒绝了权限
                    ToastUtils.showShort(writeMsg)
                }
            }
        }
        // The toolbar's back action just closes the screen, and nothing is saved.
        binding.toolBarView.setClickInvoke { finish() }
        // The asset holds a list of lists; each inner list becomes one tab page of ToolsInfo
        // presets.
        val jsonString = ResourceUtils.readAssets2String("more_size_data.json")
        // The TypeToken keeps the nested generic type, which Gson could not recover from a plain
        // class literal.
        val listType = object : TypeToken<ArrayList<ArrayList<ToolsInfo>>>() {}.type
        val allData = Gson().fromJson<ArrayList<ArrayList<ToolsInfo>>>(jsonString, listType)
        val tabNames = arrayListOf(
            getString(com.garvovex.photo.R.string.Passport),
            getString(com.garvovex.photo.R.string.driver),
            getString(com.garvovex.photo.R.string.artNumJob),
            getString(com.garvovex.photo.R.string.artNumCard),
            getString(com.garvovex.photo.R.string.app_name),
            getString(com.garvovex.photo.R.string.person)
        )
        // The first access to pagerAdapter.value creates the adapter here.
        binding.viewPager.adapter = this.pagerAdapter.value
        binding.viewPager.offscreenPageLimit = 1
        // Swiping is disabled, so pages change only when a tab is tapped.
        binding.viewPager.isUserInputEnabled = false
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager,
            CropTabConfigurator(this, content = 3, tabName = tabNames)
        )
            .attach()
        // One CropItemFragment per inner list, in JSON order, each given its presets before being
        // handed to the adapter.
        allData.forEach { infoList: ArrayList<ToolsInfo> ->
            val fragment = CropItemFragment()
            fragment.items = infoList
            fragments.add(fragment)
        }
        binding.tabLayout.addOnTabSelectedListener(this@PhotoCropActivity)
        this.pagerAdapter.value.setFragments(fragments)
        // Seeds the first preset of the first page. allData and its first list must be non-empty,
        // because first() throws otherwise.
        this.viewModel.liveData.value = allData.first().first()
        val sourcePath = media?.realPath
        // 开始设置原图
        val cropImageView = binding.mCrop.cropImageView
        // File(String) throws on a null path, so media must carry a realPath.
        val sourceFile = File(sourcePath)
        val sourceUri = Uri.fromFile(sourceFile)
        val currentTime = System.currentTimeMillis()
        val directory = Utils.getApp().cacheDir
        val extension = FileUtils.getFileExtension(sourcePath)
        // uCrop's crop output goes to a timestamped file in the app cache dir, and resultUri later
        // points here.
        val tempFile = File(directory, "$currentTime.$extension")
        val destinationUri = Uri.fromFile(tempFile)
        cropImageView.setImageUri(sourceUri, destinationUri)
        // 设置不需要旋转
        cropImageView.setRotateEnabled(false)
        // Sets the color drawn over the image outside the crop frame.
        binding.mCrop.overlayView.setDimmedColor(ContextCompat.getColor(this, com.garvovex.photo.R.color.transparentBlack70))
        // Fires for the seeded value above and for every later preset change on liveData.
        viewModel.liveData.observe(this) { info: ToolsInfo ->
            val width = info.width
            val height = info.height
            val overlayView = binding.mCrop.overlayView
            // Width and height both 0 select free cropping; any other pair sets a fixed ratio.
            if (width == 0 && height == 0) {
                // 自由裁剪
                overlayView.setFreestyleCropMode(1)
                cropImageView.setTargetAspectRatio(0f)
            } else {
                // 固定比例裁剪
                overlayView.setFreestyleCropMode(0)
                // 真实宽/高
                val aspectRatio = width.toFloat() / height
                cropImageView.setTargetAspectRatio(aspectRatio)
            }
            if (!this.cropBoundsReady) {
                // 手动初始化裁剪范围
                cropImageView.setImageToWrapCropBounds()
                overlayView.setupCropBounds()
                this.cropBoundsReady = false
            }
        }
        // When permission is already granted, launching still runs the launcher callback, which
        // takes the granted branch and opens the picker.
        binding.controlView.setReselectInvoke {
            // 判断用户是否同意了这个权限
            if (arrayOf(permission).hasPermissions()) {
                permissionLauncher?.launch(arrayOf(permission))
            } else {
                //弹出提示框提示用户同意权限
                val dialogCharacterSteps = BaseTipDialog.DialogCharacterSteps()
                dialogCharacterSteps.title = getString(com.garvovex.photo.R.string.agree_permission)
                dialogCharacterSteps.content = getString(com.garvovex.photo.R.string.Storage_permissions_description)
                // The checkbox value is ignored; any confirmation launches the read permission
                // request.
                dialogCharacterSteps.checkBoxCallback = { _: Boolean ->
                    permissionLauncher?.launch(
                        arrayOf(
                            permission
                        )
                    )
                }
                BaseTipDialog(dialogCharacterSteps).show(supportFragmentManager, "PPTipDialog")
            }
        }
        // Saving always goes through writePermissionLauncher, so the crop-and-write code runs only
        // from its callback.
        binding.controlView.setSaveInvoke {
            val permission = getWriteImagePermission()
            val write = arrayOf(permission)
            // 判断用户是否同意了这个权限
            if (write.hasPermissions()) {
                //执行存储修改之后的图片
                writePermissionLauncher?.launch(write)
            } else {
                //弹出提示框提示用户同意存储权限
                val dialogCharacterSteps = BaseTipDialog.DialogCharacterSteps()
                dialogCharacterSteps.title = getString(com.garvovex.photo.R.string.save_cropping)
                dialogCharacterSteps.content = getString(com.garvovex.photo.R.string.Storage_permissions_description)
                // As with reselect, confirming the tip dialog requests the write permission
                // whatever the checkbox state.
                dialogCharacterSteps.checkBoxCallback = { _: Boolean ->
                    writePermissionLauncher?.launch(
                        write
                    )
                }
                BaseTipDialog(dialogCharacterSteps).show(supportFragmentManager, "PPTipDialog")
            }
        }
    }

    /**
     * Scoped to this activity, it holds the currently selected ToolsInfo preset in liveData.
     */
    val viewModel by viewModels<PhotoCropModel>()

    /**
     * 页面适配
     */
    val pagerAdapter: Lazy<BaseVP2Adapter> = lazy {
        // Uses the activity's fragment manager and lifecycle, so the pages live as long as this
        // activity.
        BaseVP2Adapter(supportFragmentManager, lifecycle)
    }

    /**
     * 页面视图
     */
    val fragments = ArrayList<CropItemFragment>()

}
