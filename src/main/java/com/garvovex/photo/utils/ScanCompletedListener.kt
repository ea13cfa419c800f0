/*
 * Adapts a lambda with no arguments to the media scanner's completion listener, ignoring the
 * reported path and Uri.
 */
package com.garvovex.photo.utils

import android.media.MediaScannerConnection
import android.net.Uri

class ScanCompletedListener(private val callback: () -> Unit) :
    MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        callback()
    }
}
