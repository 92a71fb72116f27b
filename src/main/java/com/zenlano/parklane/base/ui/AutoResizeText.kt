/*
 * Shrinks text by re-laying it out: overflow seen in the layout callback stores a smaller style,
 * which triggers another pass.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * Text that shrinks its font size step by step until it fits within maxLines.
 */
@Composable
fun AutoResizeText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
) {
    // Keyed on text and style, so new text or a new style restarts from the caller's size.
    var resizedStyle by remember(text, style) { mutableStateOf(style) }
    Text(
        text = text,
        modifier = modifier,
        style = resizedStyle,
        maxLines = maxLines,
        softWrap = maxLines > 1,
        onTextLayout = { result ->
            if (result.hasVisualOverflow) {
                // Each overflow scales the size by 0.9, e.g. 20sp to 18sp to 16.2sp, repeating
                // until the text fits.
                resizedStyle = resizedStyle.copy(fontSize = resizedStyle.fontSize * 0.9f)
            }
        }
    )
}
