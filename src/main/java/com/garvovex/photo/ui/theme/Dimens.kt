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

@Suppress("UnusedExpression")
val textUnitInit = run {
    0.sp
    1.sp
    2.sp
    3.sp
    4.sp
    5.sp
    6.sp
    7.sp
    8.sp
    9.sp
    10.sp
    11.sp
    13.sp
    14.sp
    15.sp
    17.sp
    18.sp
    19.sp
    20.sp
    21.sp
    22.sp
    23.sp
    24.sp
    25.sp
    26.sp
    27.sp
    28.sp
    29.sp
    30.sp
    31.sp
    32.sp
    33.sp
    34.sp
    35.sp
    36.sp
    37.sp
    38.sp
    39.sp
    40.sp
    41.sp
    42.sp
    43.sp
    44.sp
    45.sp
    46.sp
    47.sp
    48.sp
    49.sp
    50.sp
    51.sp
    52.sp
    53.sp
    54.sp
    55.sp
    56.sp
    57.sp
    58.sp
    59.sp
    60.sp
    61.sp
    62.sp
    63.sp
    64.sp
    65.sp
    66.sp
    67.sp
    68.sp
    69.sp
    70.sp
    71.sp
    72.sp
    73.sp
    74.sp
    75.sp
    76.sp
    77.sp
    78.sp
    79.sp
    80.sp
    81.sp
    82.sp
    83.sp
    84.sp
    85.sp
    86.sp
    87.sp
    88.sp
    89.sp
    90.sp
    91.sp
    92.sp
    93.sp
    94.sp
    95.sp
    96.sp
    97.sp
    98.sp
    99.sp
    100.sp
}

/**
 * sp also follows the user's font scale, so text can outgrow row heights given in dp.
 */
val captionTextSize: TextUnit = 12.sp
val bodyTextSize: TextUnit = 16.sp
