/*
 * Debounces clicks by storing each accepted click's wall-clock time in the view's keyed tags.
 * singleClick installs a listener that reads the stored time and compares it with now; only after
 * a long enough gap does it store now and run block. The plain functions give Java the same tag
 * access.
 */
package com.garvovex.photo.widget

import android.view.View

fun View.getLastClickTime(): Long {
    // Returns 0 when no Long is stored under the key, so the first click is always accepted.
    var lastClickTime: Long = 0
    (getTag(Int.MAX_VALUE) as? Long?)?.let {
        lastClickTime = it
    }
    return lastClickTime
}

fun View.setLastClickTime(time: Long) {
    // Any other setTag with key Int.MAX_VALUE on this view overwrites the stored time.
    setTag(Int.MAX_VALUE, time)
}

/**
 * The extension and this function would both compile to getLastClickTime(View), so one needs its
 * own JVM name.
 */
@JvmName("getLastClickTimeOf") fun getLastClickTime(view: View): Long = view.getLastClickTime()

fun setLastClickTime(time: Long, view: View) = view.setLastClickTime(time)

/**
 * Ignores clicks that come within [time] ms of the last accepted one;
 * a negative interval (clock moved back) is accepted.
 */
inline fun <T : View> T.singleClick(time: Long = 500, crossinline block: (T) -> Unit) {
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        val interval = currentTimeMillis - getLastClickTime()
        // Example with time 500: after a click at 1000, a click at 1400 gives interval 400 and is
        // dropped. A click at 1600 gives 600 and runs, because dropped clicks do not update the
        // stored time.
        if (interval > time || interval < 0) {
            setLastClickTime(currentTimeMillis)
            block(this)
        }
    }
}
