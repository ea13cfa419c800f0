/*
 * Base DialogFragment that inflates a subclass-supplied ViewBinding, wires cancel and Back
 * handling, and shows a transparent, centered window. The flow runs onCreateView (createBinding
 * fills binding), then onViewCreated (copies isCancelable onto the Dialog, installs
 * BackKeyListener, calls initViews), then onStart (applies getWindowWidth and getWindowHeight with
 * a 0.3 dim). Most lifecycle overrides are final, so subclasses customize through createBinding,
 * initViews, the two size methods and onDismiss. Each lifecycle step logs the subclass name.
 */
package com.garvovex.photo.base

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * 基础弹窗
 */
abstract class BaseDialog<V : ViewBinding>() : DialogFragment(),View.OnTouchListener{
    /**
     * Simple name of the concrete subclass, used as a prefix in every log line.
     */
    val className: String = this::class.java.simpleName

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: V

    protected var isFirstResume:Boolean = true

    /**
     * By default the window wraps its content; subclasses may return a pixel size or a
     * LayoutParams constant.
     */
    open fun getWindowWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    open fun getWindowHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    abstract fun createBinding(inflater: LayoutInflater,container: ViewGroup?):V

    abstract fun initViews()

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater,container)

        return binding.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.let {
            // Outside-touch cancel follows the same flag as cancel by Back.
            it.setCancelable(isCancelable)
            it.setCanceledOnTouchOutside(isCancelable)
            it.setOnKeyListener(BackKeyListener(this))
        }

        initViews()
    }

    fun isDialogShowing():Boolean{
        // Returns false when the fragment has no Dialog.
        return dialog?.isShowing ?:false
    }

    final override fun onStart() {
        super.onStart()
        Log.i("BaseDialog", "$className onStart")
        // Returns early with default window attributes when there is no Dialog or window.
        val window = dialog?.window ?: return
        // Replaces the default window background so only the inflated layout is drawn.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val params = window.attributes
        params.width = getWindowWidth()
        params.height = getWindowHeight()
        //遮罩透明度
        params.dimAmount = 0.3f
        //gravity
        params.gravity = Gravity.CENTER
        //y轴偏移量
        params.y = 0
        //x轴偏移量
        params.x = 0
        // The edited copy is assigned back so the window applies the new size, dim and gravity.
        window.attributes=params
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("BaseDialog", "$className onCreate")
    }

    final override fun onResume() {
        super.onResume()
        Log.i("BaseDialog", "$className onResume")
        if (isFirstResume){
            isFirstResume = false
        }
    }

    final override fun onStop() {
        super.onStop()
        Log.i("BaseDialog", "$className onStop")
    }

    final override fun onDestroy() {
        super.onDestroy()
        Log.i("BaseDialog", "$className onDestroy")
    }

    final override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Log.i("BaseDialog", "$className onDismiss")
    }

    companion object{
        const val DEFAULT_FLAG=0
    }
}
