package com.garvovex.photo.ui.theme

import androidx.compose.ui.graphics.Color

@Suppress("UnusedExpression")
val colorInit = run {
    Color(0xFFBB86FC)
    Color(0xFF6200EE)
    Color(0xFF3700B3)
    Color(0xFF03DAC5)
    Color(0xFFFFFFFF)
    Color(0xFF4E4D4E)
    Color(0xFF494D4F)
    Color(0xC0FFFFFF)
    Color(0xFF10172B)
    Color(0xFF5E6069)
    Color(0x91000000)
    Color(0xFF434343)
    Color(0xFF434242)
    Color(0x17FFFFFF)
    Color(0xFF9D9B9B)
    Color(0x4D01EE9B)
    Color(0xFFECF9F1)
    Color(0xFF272727)
    Color(0xFF2B2B2B)
    Color(0xFF343434)
    Color(0xFFC4C4C4)
    Color(0xFF646363)
    Color(0xFF323232)
    Color(0xFF7E7E7E)
    Color(0xFF3B3B3B)
    Color(0x99FFFFFF)
    Color(0xFF181818)
    Color(0x8C000000)
    Color(0xFFEFEFEF)
    Color(0xFF626262)
    Color(0xFFB6B2B2)
    Color(0x33000000)
    Color(0x99141414)
    Color(0x33FFFFFF)
    Color(0xE605DD92)
    Color(0xFF454A68)
    Color(0xFF292828)
}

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
val shadowColor = Color(0x0D000000)
