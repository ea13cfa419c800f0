/*
 * Consumes the Back key-down for a BaseDialog whose isCancelable is false; all other key events
 * pass through unhandled.
 */
package com.garvovex.photo.base

import android.content.DialogInterface
import android.view.KeyEvent

class BackKeyListener(val dialog: BaseDialog<*>) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // The cancel flag is read from the wrapped BaseDialog fragment, not from the
        // DialogInterface argument.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN && !this.dialog.isCancelable ){
            return true
        }
        return false
    }
}
