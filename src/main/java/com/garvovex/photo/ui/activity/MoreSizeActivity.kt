/*
 * Screen that lists photo sizes by category. The back button finishes it. The sizes are read from
 * a JSON asset as a list of lists, and each inner list becomes one SizeFragment page with a tab
 * title.
 */
package com.garvovex.photo.ui.activity

import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ResourceUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garvovex.photo.R
import com.garvovex.photo.base.BaseActivity
import com.garvovex.photo.base.BaseVP2Adapter
import com.garvovex.photo.databinding.ActivityMoreSizeBinding
import com.garvovex.photo.info.ToolsInfo
import com.garvovex.photo.ui.fragment.SizeFragment

class MoreSizeActivity : BaseActivity<ActivityMoreSizeBinding>() {

    private val pagerAdapter by lazy { BaseVP2Adapter(supportFragmentManager, lifecycle) }

    override fun initViews() {
        binding.toolBarView.setClickInvoke { finish() }
        // The same data as the crop screen: one SizeFragment per inner list, in order.
        val allData = Gson().fromJson<ArrayList<ArrayList<ToolsInfo>>>(
            ResourceUtils.readAssets2String("more_size_data.json"),
            object : TypeToken<ArrayList<ArrayList<ToolsInfo>>>() {}.type
        )
        // Titles are matched to pages by position, so the asset must not hold more inner lists
        // than there are titles here; otherwise tab setup reads past the end of this list.
        val tabNames = arrayListOf(
            getString(R.string.Passport),
            getString(R.string.driver),
            getString(R.string.artNumJob),
            getString(R.string.artNumCard),
            getString(R.string.app_name),
            getString(R.string.person)
        )
        binding.viewPager.adapter = pagerAdapter
        // Sizes with width 0 or less are dropped. For example, an inner list with widths 295, 0
        // and 413 gives a page with two sizes.
        pagerAdapter.setFragments(allData.mapTo(ArrayList<Fragment>()) { SizeFragment().apply { sizeList = ArrayList(it.filter { i -> i.width > 0 }) } })
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabNames[position]
        }.attach()
    }
}
