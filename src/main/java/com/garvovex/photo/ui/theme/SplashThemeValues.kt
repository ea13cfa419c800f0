/*
 * Fixed sizes, paddings and colours for the splash screen. All come from the shared steps and
 * theme colours except the title and protocol text sizes and the protocol list height.
 */
package com.garvovex.photo.ui.theme

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// SplashActivity. Kept apart from ThemeValues.kt: LogoSize and logoSize in one file would clash
// as JVM getters.
val LogoTopPadding = sizeHuge
val LogoSize = sizeXxl
val DialogCornerRadius = spaceXxs
val TitlePadding = spaceMedium
val TitleTextSize = 18.sp
val ContentPadding = spaceMedium
val ProtocolListHeight = 200.dp
val ProtocolTextSize = 14.sp
val ShadowHeight = spaceXl
val LinkColor = themePrimary
val SecondaryTextColor = themeSecondary
