/*
 * A two-label control bar: taps on the first label go to the reselect callback and taps on the
 * second go to the save callback. Label texts come from XML attributes and fall back to the
 * album-selection and save-photo string resources when an attribute is absent. Callers can change
 * the texts or enable and disable each label later.
 */
package com.garvovex.photo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.garvovex.photo.R
import com.garvovex.photo.databinding.ViewControlBinding

class ControlView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {
    private val binding = ViewControlBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Both callbacks start as no-ops, so a tap before the setters are called does nothing.
     */
    private var saveInvoke: (View) -> Unit = {}
    private var reselectInvoke: (View) -> Unit = {}

    fun setSaveInvoke(block: (View) -> Unit) { saveInvoke = block }
    fun setReselectInvoke(block: (View) -> Unit) { reselectInvoke = block }

    init {
        context.obtainStyledAttributes(attributeSet, R.styleable.ControlView)
            .apply {
                // Each attribute falls back to a default string resource when the layout leaves it
                // unset, and recycle runs only after both reads.
                setReSelectText(getString(R.styleable.ControlView_reSelectText) ?: context.getString(R.string.album_selection))
                setSaveText(getString(R.styleable.ControlView_saveText) ?: context.getString(R.string.save_photo))
                recycle()
            }

        binding.firstLabel.singleClick {
            reselectInvoke(it)
        } //手动选择
        binding.secondLabel.singleClick {
            saveInvoke(it)
        } //保存
    }

    fun setReSelectText(@StringRes redId: Int) {
        binding.firstLabel.setText(redId)
    }

    fun setSaveText(@StringRes redId: Int) {
        binding.secondLabel.setText(redId)
    }

    fun setReSelectText(text: String) {
        binding.firstLabel.text = text
    }

    fun setSaveText(text: String) {
        binding.secondLabel.text = text
    }

    /**
     * Only the first label changes here, the one wired to the reselect callback.
     */
    fun setResetEnable(enable: Boolean) {
        binding.firstLabel.isEnabled = enable
    }

    fun setSaveEnable(enable: Boolean) {
        binding.secondLabel.isEnabled = enable
    }
}
