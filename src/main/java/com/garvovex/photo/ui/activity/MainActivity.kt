/*
 * The main screen: two pages, home and mine, in a ViewPager2 with a tab bar. initViews sets the
 * adapter, gives it the two fragments, and then links tabs to pages through TabLayoutMediator,
 * using custom tab views that each hold a label and an icon.
 */
package com.garvovex.photo.ui.activity

import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.garvovex.photo.R
import com.garvovex.photo.base.BaseActivity
import com.garvovex.photo.base.BaseVP2Adapter
import com.garvovex.photo.databinding.ActivityMainBinding
import com.garvovex.photo.ui.fragment.HomeFragment
import com.garvovex.photo.ui.fragment.MineFragment

class MainActivity : BaseActivity<ActivityMainBinding>() {

    private val pagerAdapter by lazy { BaseVP2Adapter(supportFragmentManager, lifecycle) }

    override fun initViews() {
        binding.viewPager.adapter = pagerAdapter
        // This order fixes the page positions, 0 for home and 1 for mine; the tab name and icon
        // lists below must follow the same order.
        pagerAdapter.setFragments(arrayListOf(HomeFragment(), MineFragment()))
        // The two tabs share the screen width equally.
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager,
            MainTabConfigurator(
                this, ScreenUtils.getScreenWidth() / 2,
                arrayListOf(getString(R.string.main_tab_home), getString(R.string.main_tab_mine)),
                arrayListOf(R.drawable.ic_tab_home, R.drawable.ic_tab_mine)
            )
        ).attach()
    }
}
