/*
 * Shows a list of entries loaded from a bundled JSON asset, where tapping an entry's title row
 * toggles that entry and sets the flag on every other one. The adapter reads the flag to decide
 * what each row shows, so the activity only changes data and then rebinds.
 */
package com.garvovex.photo.ui.activity

import com.blankj.utilcode.util.ResourceUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garvovex.photo.R
import com.garvovex.photo.base.BaseActivity
import com.garvovex.photo.databinding.ActivityUserInformationBinding
import com.garvovex.photo.info.UserInformationInfo
import com.garvovex.photo.ui.adapter.UserInformationAdapter
import android.view.View

class UserInformationActivity : BaseActivity<ActivityUserInformationBinding>() {
    private val adapter = UserInformationAdapter()

    override fun initViews() {
        binding.toolBar.setClickInvoke { finish() }
        binding.recyclerView.adapter = adapter
        // Only taps on the layout_title child react; taps elsewhere in a row do nothing here.
        adapter.addOnItemChildClickListener(R.id.layout_title,
            object : BaseQuickAdapter.OnItemChildClickListener<UserInformationInfo> {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<UserInformationInfo, *>,
                    view: View,
                    position: Int
                ) {
                    // Every other item gets expand set, the clicked one is toggled
                    adapter.items.forEachIndexed { index, userInformationInfo ->
                        if (index != position) {
                            // Since the adapter hides content while expand is true, this leaves at
                            // most one row showing content. For example, with three rows all true,
                            // tapping row 1 makes it false; tapping it again sets all three back
                            // to true.
                            userInformationInfo.expand = true
                        }
                    }
                    // getItem can return null; this cast would then throw.
                    val item = adapter.getItem(position) as UserInformationInfo
                    item.expand = !item.expand
                    // A full rebind is needed because several items may change in one tap.
                    adapter.notifyDataSetChanged()
                }
            })
        // Gson maps the asset text to a list through the TypeToken; text that does not parse as
        // that list makes fromJson throw here.
        adapter.submitList(
            Gson().fromJson(
                ResourceUtils.readAssets2String("user_information.json"),
                object : TypeToken<List<UserInformationInfo>>() {}.type
            )
        )
    }
}
