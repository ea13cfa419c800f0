/*
 * Reads the distribution channel that Walle's ChannelReader finds in the installed APK and passes
 * it to Umeng initialisation. getChannel falls back to "google" when the APK path, the channel
 * block or the "channel" key is missing.
 */
package com.garvovex.photo.utils

import android.text.TextUtils

import com.blankj.utilcode.util.Utils
import com.meituan.android.walle.ChannelInfo
import com.meituan.android.walle.ChannelReader
import com.umeng.commonsdk.UMConfigure

import java.io.File

import org.json.JSONException
import org.json.JSONObject

object UmengUtils {

    fun getChannel(): String {
        val context = Utils.getApp()
        var appPath: String? = null
        try {
            // Any error while reading sourceDir is swallowed and leaves appPath null.
            appPath = context.applicationInfo?.sourceDir
        } catch (e: Throwable) {
        }
        val channelInfo = if (!TextUtils.isEmpty(appPath)) {
            fun readChannelInfo(file: File): HashMap<String, String>? {
                try {
                    var result: HashMap<String, String>? = null
                    // Raw channel block parsed as JSON; null when the APK carries no block.
                    val text: String? = ChannelReader.getRaw(file)
                    if (text != null) {
                        val json = JSONObject(text)
                        val keys = json.keys()
                        result = HashMap()
                        while (keys.hasNext()) {
                            val key = keys.next().toString()
                            // Each value is read with getString; a JSONException makes the whole
                            // read return null, the same as having no block.
                            result[key] = json.getString(key)
                        }
                    }
                    return result
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return null
            }
            val apkFile = File(appPath!!)
            val result: HashMap<String, String>? = readChannelInfo(apkFile)
            result?.let {
                val channel = it["channel"]
                // The channel key is removed so the remaining entries become extras:
                // {"channel":"a","k":"v"} becomes ChannelInfo("a", {k=v}).
                it.remove("channel")
                ChannelInfo(channel, it)
            }
        } else {
            null
        }
        // "google" covers both missing channel info and a null channel value.
        return channelInfo?.channel ?: "google"
    }

    /**
     * 初始化umeng
     */
    fun initUmeng() {
        UMConfigure.init(
            Utils.getApp(),
            "YOUR_UMENG_APPKEY",
            getChannel(),
            UMConfigure.DEVICE_TYPE_PHONE,
            ""
        )
        // OAID is requested with an empty callback, so the value it returns is not used.
        UMConfigure.getOaid(Utils.getApp()) {

        }
    }
}
