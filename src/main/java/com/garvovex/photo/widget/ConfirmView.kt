/*
 * Provides three Compose building blocks: a full-width, fixed-height rounded button, a
 * content-sized rounded text button, and a checkbox row with a label. Both buttons draw a rounded
 * colored background and pass each tap straight to the caller's lambda, with no ripple or pressed
 * look. The checkbox row keeps its own checked state, seeded once from the caller's value, and
 * reports each change back through a callback.
 */
package com.garvovex.photo.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.garvovex.photo.ui.theme.confirmCorner
import com.garvovex.photo.ui.theme.confirmHeight
import com.garvovex.photo.ui.theme.confirmPadding
import com.garvovex.photo.ui.theme.confirmTextSize
import com.garvovex.photo.ui.theme.defaultBackground

/**
 * 通用可点击的文本按钮控件
 */
@Composable
fun ConfirmView(
    text: String,
    modifier: PaddingValues = PaddingValues(confirmPadding),
    bgColor: Color = defaultBackground,
    textColor: Color = Color.White,
    onClickListener: () -> Unit
) {
    // The PaddingValues passed as modifier is applied before background, so it acts as an outer
    // margin around the colored area. The background and tap area then fill the remaining width at
    // confirmHeight.
    Box(
        modifier = Modifier
            .padding(modifier)
            .fillMaxWidth()
            .height(confirmHeight)
            .background(
                color = bgColor,
                shape = RoundedCornerShape(confirmCorner)
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // Taps are forwarded unchanged. Because indication is null, no ripple or pressed
                // look is drawn.
                onClickListener()
            },
        contentAlignment = Alignment.Center
    ) {
        // The Box centers the label, which uses the theme's confirmTextSize.
        Text(
            text = text,
            color = textColor,
            fontSize = confirmTextSize,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Description:通用可点击的文本按钮控件
 */
@Composable
fun BaseCommonView(
    text: String,
    textSize: TextUnit = confirmTextSize,
    marginValues: PaddingValues = PaddingValues(0.dp),
    paddingValues: PaddingValues = PaddingValues(0.dp),
    background: Color = defaultBackground,
    textColor: Color = Color.White,
    corner: Dp = confirmCorner,
    clickable: () -> Unit
) {
   // marginValues is applied before background, so it sits outside the rounded shape. The box
   // wraps its text instead of filling the width.
   Box(modifier = Modifier
           .padding(marginValues)
           .wrapContentWidth()
           .wrapContentHeight()
           .background(color = background, shape = RoundedCornerShape(corner))
           .clickable(
               interactionSource = remember { MutableInteractionSource() },
               indication = null
           ) { clickable() },
       contentAlignment = Alignment.Center ) {
      // paddingValues pads inside the background, so PaddingValues(8.dp) gives 8dp of colored
      // space on every side of the text.
      Text(
         text = text,
         modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .padding(paddingValues),
         color = textColor,
         fontSize = textSize,
         textAlign = TextAlign.Center
      )
   }
}

/**
 * Description:check控件封装
 */
@Composable
fun checkLayout(
   checkState:Boolean,
   name: String,
   onCheckedChange: (checked: Boolean) -> Unit
) {
   // remember keeps only the first checkState. If the caller later passes a different checkState,
   // isCheck does not change, so the box shows only its own taps.
   var isCheck by remember {
      mutableStateOf(checkState)
   }
   Row(verticalAlignment = Alignment.CenterVertically) {
      // Local state is updated before the callback, so the box redraws even if the caller does
      // nothing with the new value.
      Checkbox(checked = isCheck, onCheckedChange = {
         isCheck = it
         onCheckedChange(it)
      },
         colors = CheckboxDefaults.colors(
            checkedColor = Color.White,
            uncheckedColor = Color.Gray,
            checkmarkColor = Color.Black
         )
      )
      // weight(1f) gives the label all the row width left after the checkbox, and the label starts
      // at the top-left of that space.
      Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
         Text(
            text = name,
            color = Color.White
         )
      }
   }
}
