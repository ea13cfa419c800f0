/*
 * Shows the home screen: a two-column grid of six tool tiles plus three overlay views, each
 * opening another screen or flow. initData builds the tile list, wires the grid and every click
 * handler, and registers the permission launcher last. Until that registration runs,
 * permissionLauncher is null and the safe calls on it do nothing. Once read-image permission is
 * held, the launcher's result callback opens a picture selector and hands the chosen media to
 * PhotoCropActivity. Overlay clicks share a 500 ms per-view debounce kept through getLastClickTime
 * and setLastClickTime.
 */
package com.garvovex.photo.ui.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.garvovex.photo.R
import com.garvovex.photo.base.BaseBindingFragment
import com.garvovex.photo.base.BaseTipDialog
import com.garvovex.photo.databinding.FragmentHomeBinding
import com.garvovex.photo.info.ToolsInfo
import com.garvovex.photo.manager.UIManager
import com.garvovex.photo.ui.activity.ConversionImageTypeActivity
import com.garvovex.photo.ui.activity.MoreSizeActivity
import com.garvovex.photo.ui.activity.PhotoCompressActivity
import com.garvovex.photo.ui.activity.PhotoCropActivity
import com.garvovex.photo.ui.activity.PictureClearActivity
import com.garvovex.photo.ui.activity.PictureColoringActivity
import com.garvovex.photo.ui.adapter.HomeAdapter
import com.garvovex.photo.ui.dialog.PermissionDialog
import com.garvovex.photo.utils.getReadImagePermission
import com.garvovex.photo.utils.hasPermissions
import com.garvovex.photo.utils.showPicSelector
import com.garvovex.photo.widget.GridSpacingItemDecoration
import com.garvovex.photo.widget.getLastClickTime
import com.garvovex.photo.widget.setLastClickTime

class HomeFragment : BaseBindingFragment<FragmentHomeBinding>() {

    /**
     * Requests the read-image permission; its result callback chooses between opening the picker
     * and explaining a denial.
     */
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private val adapter = HomeAdapter()
    /**
     * Computed once when the fragment is constructed and used both for checks and as the single
     * entry of every request array.
     */
    private val permission = getReadImagePermission()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHomeBinding =
        FragmentHomeBinding.inflate(inflater, container, false)

    /**
     * The click handler for index 3 reads permissionLauncher only when a tile is tapped, so
     * registering the launcher at the end of this method still reaches that handler.
     */
    override fun initData() {
//region 工具列表
        val toolsList = arrayListOf(
            ToolsInfo(getString(R.string.picture_clean), R.mipmap.wallpapers_clear_icon),
            ToolsInfo(getString(R.string.picture_colors), R.mipmap.e_pencil_sketch_ic),
            ToolsInfo(getString(R.string.update_background), R.mipmap.wallpapers_release_icon),
            ToolsInfo(getString(R.string.size_cutting), R.mipmap.bk_1),
            ToolsInfo(getString(R.string.update_size), R.mipmap.ai_ic),
            ToolsInfo(getString(R.string.image_covert), R.mipmap.transformation_ic),
        )
//endregion

//region 初始化控件
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        // Twelve dp are converted to pixels for the current display density; the second argument,
        // 2, equals the layout manager's span count.
        val itemDecoration = GridSpacingItemDecoration(SizeUtils.dp2px(12f), 2)
        binding.recyclerView.addItemDecoration(itemDecoration)

        binding.recyclerView.adapter = adapter

        binding.recyclerView.isUserInputEnabled = false
//endregion

//region 初始化点击事件
        adapter.setOnItemClickListener(object :
            BaseQuickAdapter.OnItemClickListener<ToolsInfo> {
            override fun onClick(adapter: BaseQuickAdapter<ToolsInfo, *>, view: View, position: Int) {
                // Positions follow the order of toolsList: index 0 is picture_clean and index 5 is
                // image_covert. Reordering that list changes which screen each tile opens unless
                // this mapping changes with it. Any other position does nothing.
                when (position) {
                    0 -> {
                        val context = requireContext()
                        context.startActivity(
                            Intent(
                                context,
                                PictureClearActivity::class.java
                            )
                        )
                        return
                    }

                    1 -> {
                        val context = requireContext()
                        context.startActivity(
                            Intent(
                                context,
                                PictureColoringActivity::class.java
                            )
                        )
                        return
                    }

                    2 -> {
                        // Index 2 (update_background) starts the background flow with two null
                        // arguments and the fixed values 1 and 6.
                        UIManager.startChangeBackground(requireContext(), null, null, 1, 6)
                        return
                    }

                    3 -> {
                        // With permission already held, the request is still launched; it comes
                        // back granted without a prompt and the callback opens the picker. Without
                        // it, a tip dialog explains the need first, and the request starts only
                        // from that dialog's checkbox callback.
                        if (hasPermissions(permission)) {
                            permissionLauncher?.launch(arrayOf(permission))
                        } else {
                            val dialog = BaseTipDialog(
                                BaseTipDialog.DialogCharacterSteps().apply {
                                    title = getString(R.string.storage_and_album_permissions)
                                    content =
                                        getString(R.string.tip_content_storage_and_album_permissions)
                                    checkBoxCallback = {
                                        permissionLauncher?.launch(arrayOf(permission))
                                    }
                                }
                            )
                            dialog.show(childFragmentManager, "PPTipDialog")
                        }
                        return
                    }

                    4 -> {
                        val context = requireContext()
                        context.startActivity(
                            Intent(
                                context,
                                PhotoCompressActivity::class.java
                            )
                        )
                        return
                    }

                    5 -> {
                        val context = requireContext()
                        context.startActivity(
                            Intent(
                                context,
                                ConversionImageTypeActivity::class.java
                            )
                        )
                        return
                    }
                }
            }
        })
//endregion

//region 初始化数据
        adapter.items = toolsList
//endregion

//region 初始化控件点击事件
        // Each overlay ignores repeated clicks within 500 ms
        val secondOverlay = binding.viewSecondOverlay
        secondOverlay.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val elapsed = currentTimeMillis - secondOverlay.getLastClickTime()
            // A negative elapsed time, as after the system clock is set back, also counts as a
            // fresh click, so the overlay cannot stay blocked. Example: last click stored at
            // 10,000 ms; a tap at 10,300 gives 300 and is ignored; a tap at 10,600 gives 600,
            // starts the one-inch flow and stores 10,600.
            if (elapsed > 500L || elapsed < 0L) {
                secondOverlay.setLastClickTime(currentTimeMillis)
                UIManager.startPreparePhoto(
                    requireContext(),
                    ToolsInfo(
                        getString(R.string.one_inch_photo),
                        0,
                        295,
                        413
                    )
                )
            }
        }
        val thirdOverlay = binding.viewThirdOverlay
        thirdOverlay.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val elapsed = currentTimeMillis - thirdOverlay.getLastClickTime()
            if (elapsed > 500L || elapsed < 0L) {
                thirdOverlay.setLastClickTime(currentTimeMillis)
                // Same handling as the second overlay, differing only in the two-inch label and
                // the numbers 413 and 579. A new ToolsInfo is built for each accepted click.
                UIManager.startPreparePhoto(
                    requireContext(),
                    ToolsInfo(
                        getString(R.string.two_inch_photo),
                        0,
                        413,
                        579
                    )
                )
            }
        }
        val firstOverlay = binding.viewFirstOverlay
        // Unlike the other two overlays, this one starts MoreSizeActivity directly rather than
        // going through UIManager.
        firstOverlay.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val elapsed = currentTimeMillis - firstOverlay.getLastClickTime()
            if (elapsed > 500L || elapsed < 0L) {
                firstOverlay.setLastClickTime(currentTimeMillis)
                val context = requireContext()
                context.startActivity(
                    Intent(
                        context,
                        MoreSizeActivity::class.java
                    )
                )
            }
        }
//endregion

//region 初始化动态权限
        val permissions = arrayOf(permission)
        val msg = getString(R.string.picture_jurisdiction)
        // The callback ignores the returned grant map and re-reads the permission through
        // hasPermissions, so the outcome depends only on the current permission state.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            if (hasPermissions(permission)) {
                requireContext().showPicSelector { media ->
                    val context = requireContext()
                    val intent = Intent(context, PhotoCropActivity::class.java)
                    // The selected media object is attached under the key "photo".
                    intent.putExtra("photo", media)
                    context.startActivity(intent)
                }
            } else {
                // shouldShowRequestPermissionRationale returns false when the user has blocked
                // further prompts, among other cases. A false result opens PermissionDialog and
                // stops. Only when every permission would show a rationale does the loop fall
                // through to the plain toast.
                for (perm in permissions) {
                    if (!shouldShowRequestPermissionRationale(perm)) {
                        // The first callback only shows the toast. The second re-checks the
                        // permission: if it is held by the time that callback runs, the picker and
                        // crop path continue; otherwise the same toast appears.
                        PermissionDialog.newInstance(
                            {
                                ToastUtils.showLong(msg)
                            },
                            {
                                if (hasPermissions(permission)) {
                                    requireContext().showPicSelector { media ->
                                        val context = requireContext()
                                        val intent = Intent(context, PhotoCropActivity::class.java)
                                        intent.putExtra("photo", media)
                                        context.startActivity(intent)
                                    }
                                } else {
                                    ToastUtils.showLong(msg)
                                }
                            }
                        ).show(childFragmentManager, "PermissionDialog")
                        // Returns from the result lambda, not from initData, so each result shows
                        // at most one dialog.
                        return@registerForActivityResult
                    }
                }
                ToastUtils.showLong(msg)
            }
        }
//endregion
    }

    companion object {
    }
}
