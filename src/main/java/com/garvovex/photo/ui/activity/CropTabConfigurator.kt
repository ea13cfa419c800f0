/*
 * TabLayoutMediator calls this once per page position. Each call inflates a custom tab view
 * without attaching it, because the tab attaches its own custom view, and sets the name label from
 * tabName at that position. tabName therefore needs at least as many entries as the pager has
 * pages.
 */
package com.garvovex.photo.ui.activity

import android.app.Activity
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.garvovex.photo.R

/**
 * Gives each tab the view_tab_crop view (TextView @id/name, View @id/tabView) with its name;
 * PhotoCropActivity.setTab styles them. content is passed by the caller but read nowhere.
 */
class CropTabConfigurator(
    private val activity: Activity,
    @Suppress("UNUSED_PARAMETER") content: Int,
    private val tabName: ArrayList<String>
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.customView = activity.layoutInflater.inflate(R.layout.view_tab_crop, tab.view, false).apply {
            findViewById<TextView>(R.id.name).text = tabName[position]
        }
    }
}
