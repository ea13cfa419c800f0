/*
 * Click handler for BaseTipDialog buttons: every action marks isButtonClicked and dismisses, and
 * actions 1 and 2 then pass the checkbox state to checkBoxCallback.
 */
package com.garvovex.photo.base

import android.view.View

class TipClickListener(val dialog: BaseTipDialog, val action:Int): View.OnClickListener {
    override fun onClick(v: View) {
        when(action){
            // Action 0 is the cancel button and does not invoke checkBoxCallback.
            0 ->{
                // Set before dismiss so BaseTipDialog.onDismiss sees a button close.
                dialog.isButtonClicked = true
                dialog.dismiss()
                when{
                    dialog.steps is OnCancelListener ->{

                    }
                }
            }
            1 ->{
                dialog.isButtonClicked = true
                dialog.dismiss()
                dialog.steps.checkBoxCallback?.invoke(dialog.binding.checkBox.isChecked)
            }
            else ->{
                dialog.isButtonClicked = true
                dialog.dismiss()
                dialog.steps.checkBoxCallback?.invoke(dialog.binding.checkBox.isChecked)
            }
        }
    }
}
