/*
 * Empty marker interface implemented by BaseTipDialog.DialogCharacterSteps.
 */
package com.garvovex.photo.base

interface OnShowCheckBox {

}
