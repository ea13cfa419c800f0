package com.garvovex.photo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class InterceptTouchRecycleView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : RecyclerView(context, attributeSet) {
    var isUserInputEnabled = true
    var listener: View.OnTouchListener? = null
    var TAG = "InterceptTouchRecycleView"
    var onAttachStateChangeListener: OnAttachStateChangeListener? = null


    /**
     * The listener sees every event, even when isUserInputEnabled is false. Its return value is
     * ignored.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        listener?.onTouch(this, event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * With isUserInputEnabled false, the list neither intercepts nor handles touches, so touch
     * scrolling stops. Children still get events.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return isUserInputEnabled && super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        return isUserInputEnabled && super.onTouchEvent(e)
    }

    /**
     * The callback runs after RecyclerView's own attach handling.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onAttachStateChangeListener?.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onAttachStateChangeListener?.onDetachedFromWindow()
    }

    interface OnAttachStateChangeListener {
        fun onAttachedToWindow()
        fun onDetachedFromWindow()
    }

}
