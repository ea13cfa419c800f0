/*
 * A Runnable that, when run, resolves the colour resource against the given context and paints it
 * as the background of the crop view's image view.
 */
package com.garvovex.photo.ui.activity

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.yalantis.ucrop.view.UCropView

/**
 * Posted by ChangeBackgroundActivity: shows the chosen background colour behind the picture in
 * the crop view.
 */
class CropBackgroundColorSetter(private val cropView: UCropView, private val context: Context, @ColorRes private val color: Int) : Runnable {
    override fun run() {
        cropView.cropImageView.setBackgroundColor(ContextCompat.getColor(context, color))
    }
}
