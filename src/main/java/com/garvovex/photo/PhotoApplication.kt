/*
 * Runs once per process before any screen opens: it sets up the MMKV key-value store and the
 * utilcode helpers with the application context.
 */
package com.garvovex.photo

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV

class PhotoApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // MMKVUtils reads the default store from the first screen on, so it is set up here.
        MMKV.initialize(this)
        Utils.init(this)
    }
}
