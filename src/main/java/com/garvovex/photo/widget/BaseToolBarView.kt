/*
 * A toolbar view that inflates its own layout, takes its starting heading from the title XML
 * attribute, and passes taps on the icon and on the confirm text to callbacks that can be
 * replaced. The heading is shown in the subtitle child and the confirm text in the title child, so
 * setTitle and setConfirm write to different views.
 */
package com.garvovex.photo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.garvovex.photo.R
import com.garvovex.photo.databinding.ViewBaseToolBarBinding

class BaseToolBarView  @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    private val binding = ViewBaseToolBarBinding.inflate(LayoutInflater.from(context), this, true)

    private var clickInvoke: (View) -> Unit = {}
    var clickConfirmInvoke: (View) -> Unit = {}

    init {
        context.obtainStyledAttributes(attributeSet, R.styleable.BaseToolBarView).apply {
            // A missing title attribute gives an empty heading instead of null.
            setTitle(getString(R.styleable.BaseToolBarView_title) ?: "")
            recycle()
        }

        binding.icon.singleClick {
            clickInvoke(it)
        }
        binding.title.singleClick {
            clickConfirmInvoke(it)
        }
    }

    fun setConfirm(@StringRes redId: Int) {
        binding.title.setText(redId)
    }

    fun setTitle(@StringRes redId: Int) {
        binding.subtitle.setText(redId)
    }

    fun setConfirm(title: String) {
        binding.title.text = title
    }

    fun setTitle(title: String) {
        binding.subtitle.text = title
    }

    var title: String
        get() = binding.subtitle.text.toString()
        /**
         * The JVM name keeps this setter from clashing with the setTitle(String) function, since
         * the default setter would have the same JVM signature.
         */
        @JvmName("setTitleText") set(value) = setTitle(value)

    fun setClickInvoke(block: (View) -> Unit) { clickInvoke = block }
}
