/*
 * Builds and starts explicit intents for the background changer, the photo preparation screen and
 * the web page screen. Each extra goes under a fixed key ("data", "photo", "from", "url",
 * "title"). If a key is renamed here but not where the receiving screen reads it, that screen gets
 * no value for it. Each activity is started from the context the caller passes.
 */
package com.garvovex.photo.manager

import android.content.Context
import android.content.Intent
import com.garvovex.photo.info.ToolsInfo
import com.garvovex.photo.ui.activity.ChangeBackgroundActivity
import com.garvovex.photo.ui.activity.PreparePhotoActivity
import com.garvovex.photo.ui.activity.WebActivity

/**
 * Starts the screens that take extras; the keys are the ones the receivers read.
 */
object UIManager {

    /**
     * from DEFAULT_MODE (0): image is the cut-out to edit at toolsInfo's size; 1: the photo is picked there.
     * code is passed by a caller but read nowhere.
     */
    @Suppress("UNUSED_PARAMETER")
    fun startChangeBackground(context: Context, toolsInfo: ToolsInfo?, image: String?, from: Int = ChangeBackgroundActivity.DEFAULT_MODE, code: Int = 0) {
        context.startActivity(Intent(context, ChangeBackgroundActivity::class.java).apply {
            putExtra("data", toolsInfo)
            putExtra("photo", image)
            // from is always written, so the receiver sees DEFAULT_MODE when the caller leaves it
            // out.
            putExtra("from", from)
        })
    }

    fun startPreparePhoto(context: Context, toolsInfo: ToolsInfo) {
        context.startActivity(Intent(context, PreparePhotoActivity::class.java).putExtra("data", toolsInfo))
    }

    fun openWebPage(context: Context, url: String, title: String) {
        context.startActivity(Intent(context, WebActivity::class.java).putExtra("url", url).putExtra("title", title))
    }
}
