/*
 * Shows a tip dialog whose content is inflated from DialogBaseTipBinding and whose window width is
 * a fixed fraction of the screen width. It overrides the BaseDialog hooks for creating the
 * binding, setting the window width, setting up views and handling dismissal. DialogCharacterSteps
 * implements every builder-step interface in one object, and DialogStepBuilder contains only an
 * empty companion.
 */
package com.garvovex.photo.base

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.garvovex.photo.databinding.DialogBaseTipBinding

/**
 * 自定义对话框自带取消按钮
 */
class PPTipDialog : BaseDialog<DialogBaseTipBinding>() {


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogBaseTipBinding {
        // Passing false leaves the inflated root unattached, so container only supplies layout
        // parameters.
        return DialogBaseTipBinding.inflate(inflater, container, false)
    }


    /**
     * Width is 0.7866 of ScreenUtils.getScreenWidth(), truncated toward zero by toInt: a value of
     * 1080 gives 849.
     */
    override fun getWindowWidth(): Int {
        return (ScreenUtils.getScreenWidth() * 0.7866f).toInt()
    }


    //初始化弹窗的视图
    override fun initViews() {
        val tipBinding = binding
        throw NullPointerException()
    }


    /**
     * 弹窗取消回调
     */
    override fun onDismiss(dialog: DialogInterface) {
        throw NullPointerException()
    }


    // One object that walks through every build step
    class DialogCharacterSteps : InjectContent, OnShowCheckBox, OnSetCheckBoxText,
        OnIsOnlyOneButton, InjectTitle, OnCancelButtonText, OnConfirmButtonText, OnCheckBoxIsCheck,
        OnCancelListener, OnConfirmListener, OnDismissListener, DialogBuildStep


    /**
     * 弹窗构造器
     */
    class DialogStepBuilder {

        companion object

    }

}
