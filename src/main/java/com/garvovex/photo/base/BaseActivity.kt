/*
 * Base for screens built from a ViewBinding. onCreate inflates the binding, sets its root as the
 * content view, styles the status bar, and only then calls initViews, so subclasses may use
 * binding and its views from initViews on. The loading dialog is built on first use and reused;
 * showLoading and dismissLoading check whether it is showing before they act.
 */
package com.garvovex.photo.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.garvovex.photo.R
import com.garvovex.photo.ui.dialog.LoadingDialog
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    val loadingDialog: LoadingDialog by lazy { LoadingDialog() }

    /**
     * Assigned once in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
        private set

    /**
     * A color resource id, not a color value; subclasses override it to change the status bar.
     */
    @ColorRes
    open fun getStatusBarColor(): Int = R.color.systemStatusBar

    abstract fun initViews()

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // VB is the first type argument of the direct subclass; its static inflate builds the views.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        // Every generated binding class has a static inflate(LayoutInflater); it is static, so
        // invoke gets null as its receiver.
        binding = type.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
        setContentView(binding.root)
        ImmersionBar.with(this, false)
            .fitsSystemWindows(true)
            .statusBarColor(getStatusBarColor())
            .statusBarDarkFont(true)
            .init()
        initViews()
    }

    fun showLoading() {
        // Showing an already added DialogFragment again throws.
        if (loadingDialog.isDialogShowing()) {
            return
        }
        loadingDialog.show(supportFragmentManager, "loadingDialog")
    }

    fun dismissLoading() {
        if (loadingDialog.isDialogShowing()) {
            loadingDialog.dismiss()
        }
    }
}
