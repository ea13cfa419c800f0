/*
 * Base activity for view-model screens that sets an immersive status bar in onCreate, exposes the
 * view binding, and manages one lazily created LoadingDialog. initView forwards to the abstract
 * initViews, and createObserver dismisses the loading dialog whenever the view model's
 * loadingState emits, whether the value is true or false. Both showLoading variants do nothing
 * while the dialog is already showing.
 */
package com.garvovex.photo.base

import android.os.Bundle
import androidx.annotation.Keep
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.garvovex.photo.R
import com.garvovex.photo.ui.dialog.LoadingDialog
import me.hgj.jetpackmvvm.base.activity.BaseVmVbActivity

@Keep
abstract class LocalActivity<VM:LocalViewModel, VB:ViewBinding> : BaseVmVbActivity<VM, VB>() {

    /**
     * Built on first use and reused, so show and dismiss calls always act on the same fragment.
     */
    val loadingDialog: LoadingDialog by lazy { LoadingDialog() }

    val binding:VB
        get() = mViewBind

    /**
     * Color resource id handed to ImmersionBar; override it to tint the status bar differently.
     */
    open fun getStatusBarColor():Int = R.color.systemStatusBar

    override fun initView(savedInstanceState: Bundle?) {
        initViews()
    }

    override fun createObserver() {
        mViewModel.loadingState.observe(this){
            disLoading()
        }
    }

    abstract fun initViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initImmersionBar()
    }

    open fun initImmersionBar() {
        ImmersionBar.with(this, false)
            .fitsSystemWindows(true)
            .statusBarColor(getStatusBarColor())
            .statusBarDarkFont(true)
            .init()
    }

    fun showLoading() {
        if (loadingDialog.isDialogShowing()){
            return
        }
        loadingDialog.show(supportFragmentManager,"loadingDialog")
    }

    override fun showLoading(message: String) {
        if (loadingDialog.isDialogShowing()){
            return
        }
        loadingDialog.show(supportFragmentManager,"loadingDialog")
    }

    fun disLoading() {
        if (loadingDialog.isDialogShowing()){
            loadingDialog.dismiss()
        }
    }

    override fun dismissLoading() {

    }
}
