/*
 * Shared Compose colours, written as ARGB hex where the top byte is alpha.
 */
package com.garvovex.photo.ui.theme

import androidx.compose.ui.graphics.Color

val themePrimary = Color(0xFF01EE9B)
val themeSecondary = Color(0xFF818181)
/**
 * Zero alpha makes this fully transparent.
 */
val transparent = Color(0)
/**
 * ARGB hex: alpha 0x99 is 153/255, so this is about 60% opaque black.
 */
val scrimColor = Color(0x99000000)
/**
 * Alpha 0x0D is 13/255, so this is about 5% opaque black.
 */
val shadowColor = Color(0x0D000000)
