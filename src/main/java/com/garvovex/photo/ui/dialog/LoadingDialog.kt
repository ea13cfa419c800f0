/*
 * Shows a dialog whose image spins without end. A rotation is built lazily, once per dialog
 * instance, and started on the image view when the views are set up. When the view is destroyed,
 * the rotation is cancelled and cleared. Width and height both report 130dp converted to pixels.
 */
package com.garvovex.photo.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.blankj.utilcode.util.SizeUtils
import com.garvovex.photo.base.BaseDialog
import com.garvovex.photo.databinding.DialogLoadingBinding

@Suppress("deprecation")
class LoadingDialog : BaseDialog<DialogLoadingBinding>() {

    /**
     * The 0.5 pivots relative to the view itself turn the image about its own centre. Ending at
     * 359 rather than 360 keeps the last frame from matching the first, since 360 and 0 degrees
     * look the same.
     */
    private val animation: Animation by lazy {
        RotateAnimation(
            0f, 359f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            // One turn takes 550 ms. The linear interpolator and infinite repeats keep the speed
            // steady across loops.
            duration = 550
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogLoadingBinding {
        return DialogLoadingBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        binding.imageView.startAnimation(animation)
    }

    override fun getWindowWidth(): Int = SizeUtils.dp2px(130F)
    override fun getWindowHeight(): Int = SizeUtils.dp2px(130F)

    override fun onDestroyView() {
        super.onDestroyView()
        // Both calls run after super, so the endless rotation stops once the view is torn down.
        animation.cancel()
        binding.imageView.clearAnimation()
    }

}
