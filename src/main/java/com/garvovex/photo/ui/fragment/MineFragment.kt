package com.garvovex.photo.ui.fragment

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.blankj.utilcode.util.CleanUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.garvovex.photo.R
import com.garvovex.photo.base.BaseComponentFragment
import com.garvovex.photo.info.MineInfo
import com.garvovex.photo.manager.UIManager
import com.garvovex.photo.ui.activity.UserInformationActivity
import com.garvovex.photo.ui.theme.MineItem
import com.garvovex.photo.ui.theme.cardCornerRadius
import com.garvovex.photo.ui.theme.copyrightBottomPadding
import com.garvovex.photo.ui.theme.dividerColor
import com.garvovex.photo.ui.theme.footerFontSize
import com.garvovex.photo.ui.theme.listPadding
import com.garvovex.photo.ui.theme.logoBottomPadding
import com.garvovex.photo.ui.theme.logoSize
import com.garvovex.photo.ui.theme.logoTopPadding
import com.garvovex.photo.ui.theme.secondaryTextColor
import com.garvovex.photo.ui.theme.versionBottomPadding

/**
 * Fragment whose screen is the Compose tree built in Content; its only state is the menu list.
 */
class MineFragment : BaseComponentFragment(){
    companion object {}

    override val layoutId: Int
        get() = R.layout.fragment_mine

    /**
     * Observable list of entries shown by the LazyColumn. It starts empty and is only ever
     * replaced as a whole, never changed in place, so Compose sees each change.
     */
    private val menuItems = mutableStateOf(arrayListOf<MineInfo>())

    @Composable
    override fun Content() {
        val time = System.currentTimeMillis()
        val yearFormat = TimeUtils.millis2String(time, "yyyy")
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                painter = painterResource(id = R.drawable.lj_mine_head),
                contentDescription = null,
                modifier = Modifier
                    .padding(top=logoTopPadding,bottom=logoBottomPadding)
                    .size(logoSize)
                    .align(Alignment.CenterHorizontally)
            )
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(listPadding)
                    .background(color = Color.White, shape = RoundedCornerShape(cardCornerRadius))
            ) {
                // One row per entry, each followed by a divider, so the last row also gets a
                // divider under it.
                items(menuItems.value) { mineItemChild ->
                    MineItem(text = mineItemChild.name) {
                        // The type code, not the label, picks the action. The codes match those
                        // assigned at the end of Content, and any other code makes the tap do
                        // nothing.
                        when (mineItemChild.type) {
                            // Codes 1, 2 and 4 open pages packaged in the app's assets through
                            // UIManager, each passing a localized page title.
                            1 -> {
                                UIManager.openWebPage(requireActivity(), "file:///android_asset/user_agreement.html", getString(R.string.lj_user_agreement))
                            }
                            2 -> {
                                UIManager.openWebPage(requireActivity(), "file:///android_asset/user_privacy.html", Utils.getApp().getString(R.string.lj_privacy_policy))
                            }
                            // Opens the user data screen with an explicit intent built on the
                            // fragment's context.
                            3 -> { val context = requireContext()
                                context.startActivity(Intent().apply {
                                    setClass(context,UserInformationActivity::class.java)
                                })
                            }
                            4 -> {
                                UIManager.openWebPage(requireActivity(), "file:///android_asset/app_sdk_share_list.html", Utils.getApp().getString(R.string.app_sdk_list))
                            }
                            5 -> {
                                // Clean up the app's cached and stored data
                                CleanUtils.cleanInternalCache()
                                CleanUtils.cleanExternalCache()
                                CleanUtils.cleanInternalFiles()
                                CleanUtils.cleanInternalDbs()
                                ToastUtils.showShort(R.string.lj_clean_cache_finish)
                            }
                            6 ->{
                                val context = requireContext()
                                // If no installed app handles the market link, startActivity
                                // throws, and the catch shows a failure toast instead of crashing.
                                try {
                                    // A market: link to this app's own package, so a store app can
                                    // show its listing.
                                    val uri = Uri.parse("market://details?id=" + context.packageName)
                                    val intent = Intent(Intent.ACTION_VIEW, uri)
                                    // Lets the store open in its own task.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    context.startActivity(intent)
                                } catch (e: java.lang.Exception) {
                                    ToastUtils.showShort(R.string.lj_rate_us_failed)
                                }
                            }
                            else -> {}
                        }
                    }
                    Divider(color = dividerColor)
                }
            }
            // Fills the space left below the list and pins its children to the bottom center. Box
            // does not stack its children, so the two texts overlap except for their different
            // bottom paddings.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomCenter
            ){
               Text(text = "V1.0.1", modifier = Modifier.padding(bottom = versionBottomPadding), color = secondaryTextColor, fontSize = footerFontSize, textAlign = TextAlign.Center)
               Text(text = "Copyright  2019-${yearFormat} Example Co. All Rights Reserved \n 皖ICP备2021007404号-7A", modifier = Modifier.padding(bottom = copyrightBottomPadding), color = secondaryTextColor, fontSize = footerFontSize, textAlign = TextAlign.Center)
            }
        }
        // Rebuilt on every composition with localized labels. The numbers 1 to 6 are the type
        // codes the click handler dispatches on, so a new entry needs a matching branch there.
        val menus = arrayListOf<MineInfo>()
        menus.add(MineInfo(getString(R.string.lj_user_agreement), 1))
        menus.add(MineInfo(getString(R.string.lj_privacy_policy), 2))
        menus.add(MineInfo(getString(R.string.app_user_data_list), 3))
        menus.add(MineInfo(getString(R.string.app_sdk_list), 4))
        menus.add(MineInfo(getString(R.string.lj_clear_cache), 5))
        menus.add(MineInfo(getString(R.string.app_rate_us), 6))
        // Assigning the state here, after the UI is described, triggers the next composition that
        // shows these entries.
        menuItems.value = menus
    }

    override fun initData() {

    }
}
