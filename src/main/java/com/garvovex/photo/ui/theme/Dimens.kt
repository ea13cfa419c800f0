/*
 * Spacing, size and text-size steps shared by the Compose screens. The theme value files take
 * their values from these, so changing a step here changes every value built on it.
 */
package com.garvovex.photo.ui.theme

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Dp scales with screen density: 16.dp is 16 pixels at 160 dpi and 32 pixels at 320 dpi.
 */
val spaceXxs = 8.dp
val spaceXs = 15.dp
val spaceSmall = 16.dp
val spaceMedium = 20.dp
val spaceLargeSmall = 23.dp
val spaceLarge = 24.dp
val spaceXl = 30.dp
val spaceXxl = 32.dp

val sizeSmall = 46.dp
val sizeMedium = 50.dp
val sizeLarge = 60.dp
val sizeXl = 64.dp
val sizeXxl = 120.dp
val sizeHuge = 128.dp

/**
 * sp also follows the user's font scale, so text can outgrow row heights given in dp.
 */
val captionTextSize: TextUnit = 12.sp
val bodyTextSize: TextUnit = 16.sp
