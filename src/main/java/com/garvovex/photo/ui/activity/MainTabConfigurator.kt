/*
 * Builds the custom view for each tab that a TabLayoutMediator creates, taking the label and icon
 * from two parallel lists at the tab's position. Every tab gets the same fixed width and fills the
 * parent's height.
 */
package com.garvovex.photo.ui.activity

import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.garvovex.photo.databinding.ViewTabMainBinding
import java.util.ArrayList

class MainTabConfigurator(
    private val activity: MainActivity,
    private val tabWidth: Int,
    private val titles: ArrayList<CharSequence>,
    private val icons: ArrayList<Int>
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.customView =
            ViewTabMainBinding.inflate(activity.layoutInflater).apply {
                root.layoutParams = ViewGroup.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT)
                // Both lists must hold at least as many entries as there are tabs, or this lookup
                // throws.
                label.text = titles[position]
                icon.setImageResource(icons[position])
            }.root
    }
}
