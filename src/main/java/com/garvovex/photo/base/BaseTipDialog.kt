/*
 * Tip dialog on top of BaseDialog, driven by a DialogCharacterSteps object carrying title,
 * content, button labels and an optional checkbox callback. initViews copies those values into the
 * binding, hides an empty title and the middle button, and gives each of the three text views a
 * TipClickListener with action 0, 1 or 2. Those listeners set isButtonClicked before dismissing,
 * which onDismiss checks to tell button closes from other ones.
 */
package com.garvovex.photo.base

import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.garvovex.photo.R
import com.garvovex.photo.databinding.DialogBaseTipBinding

/**
 * 基础提示弹窗
 */
class BaseTipDialog(val steps:DialogCharacterSteps = DialogCharacterSteps()) : BaseDialog<DialogBaseTipBinding>() {
    /**
     * Set by TipClickListener before dismiss; stays false for any other kind of dismissal.
     */
    var isButtonClicked:Boolean = false

    override fun getWindowWidth(): Int {
        // Example: if getScreenWidth() returns 1080, the width is 1080 × 0.7866 = 849.5, truncated to 849.
        return (ScreenUtils.getScreenWidth()*0.7866f).toInt()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogBaseTipBinding {
        return DialogBaseTipBinding.inflate(inflater,container,false)
    }

    override fun initViews() {
        binding.fiveText.text = steps.content

        when{
            // A null or empty title removes the title view from the layout.
            TextUtils.isEmpty(steps.title) ->{
                binding.fourthText.visibility = View.GONE
            }else ->{
                binding.fourthText.text = steps.title
            }
        }

        // The checkbox starts unchecked each time views are set up; its state is handed to
        // checkBoxCallback by actions 1 and 2.
        binding.checkBox.isChecked = false

        binding.firstText.visibility = View.VISIBLE
        binding.thirdText.visibility = View.VISIBLE

        // The middle button (action 1) stays hidden, leaving only cancel and confirm visible.
        binding.secondText.visibility = View.GONE

        binding.firstText.text = steps.cancelText
        binding.thirdText.text = steps.confirmText

        binding.firstText.setOnClickListener(TipClickListener(this,0))
        binding.secondText.setOnClickListener(TipClickListener(this,1))
        binding.thirdText.setOnClickListener(TipClickListener(this,2))
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (!isButtonClicked && steps is OnCancelListener){

        }
        super.onDismiss(dialog)
    }

    class DialogStepBuilder{
        companion object
    }

    class DialogCharacterSteps(

    ) : InjectTitle,InjectContent,DialogBuildStep,
        OnShowCheckBox,OnSetCheckBoxText,OnConfirmListener,OnCancelListener,
        OnIsOnlyOneButton,OnCheckBoxIsCheck,OnDismissListener,
        OnCancelButtonText,OnConfirmButtonText{

        var title:String?=null
        var content:String?=null
        var checkBoxCallback:((Boolean)->Unit)? =null

        /**
         * Labels come from app string resources when the steps object is constructed.
         */
        val cancelText:String = Utils.getApp().getString(R.string.app_cancel)
        val confirmText:String = Utils.getApp().getString(R.string.app_confirm)
    }

    companion object{

        const val DEFAULT_TIP_FLAG=0
    }
}
