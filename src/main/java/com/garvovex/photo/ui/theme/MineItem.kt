/*
 * Draws one row of the Mine list: a label at the start and a turned arrow icon at the end, inside
 * a full-width box of fixed height. A tap anywhere on the row calls clickable.
 */
package com.garvovex.photo.ui.theme

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.garvovex.photo.R

/**
 * A composable, so it can only be called from other composable code; it recomposes when text or
 * clickable change.
 */
@Composable
fun MineItem(text: String, clickable: () -> Unit) {

    // The whole 50 dp row is the click target, not just the text.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(sizeMedium)
            .clickable { clickable() },
        contentAlignment = Alignment.CenterStart
    ) {
        // textAlign acts only inside the text's own width; where the label sits is set by the
        // box's CenterStart alignment and the start padding.
        Text(
            text = text,
            modifier = Modifier.padding(start = spaceSmall),
            color = Color.Black,
            fontSize = bodyTextSize,
            textAlign = TextAlign.Center
        )

        // Modifier order matters: end padding sits outside the 16 dp icon, and rotate turns only
        // the drawing 180 degrees without moving its bounds.
        Image(
            painter = painterResource(id = R.drawable.ic_right),
            contentDescription = null,
            modifier = Modifier
                .padding(end = spaceSmall)
                .rotate(180f)
                .size(spaceSmall)
                .align(Alignment.CenterEnd)
        )
    }
}
