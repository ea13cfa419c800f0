/*
 * Values for the Mine page and the confirm button. They are taken from the shared spacing steps
 * and theme colours, plus one divider grey defined here.
 */
package com.garvovex.photo.ui.theme

import androidx.compose.ui.graphics.Color

// MineFragment
val logoTopPadding = spaceXl
val logoBottomPadding = spaceLarge
val logoSize = sizeXl
val listPadding = spaceSmall
val cardCornerRadius = spaceXxs
/**
 * Alpha FF makes this an opaque, very light grey.
 */
val dividerColor = Color(0xFFEFEFEF)
val secondaryTextColor = themeSecondary
val footerFontSize = captionTextSize
/**
 * Above the copyright's two lines, which sit copyrightBottomPadding from the bottom.
 */
val versionBottomPadding = sizeLarge
val copyrightBottomPadding = spaceMedium

// ConfirmView: the corner is half the height, so the button ends are round.
val confirmHeight = sizeSmall
val confirmCorner = spaceLargeSmall
val confirmPadding = spaceSmall
val confirmTextSize = bodyTextSize
val defaultBackground = themePrimary
