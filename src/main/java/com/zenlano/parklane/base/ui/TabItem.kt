/*
 * Draws a tab label as a pill with 16dp rounded corners whose fill and border swap with the
 * selected state, and reports taps on it through a callback.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

@Composable
fun TabItem(
    name: String,
    selected: Boolean,
    onItemSelected: () -> Unit,
) {

    // A selected tab gets a solid fill and no visible border, while an unselected one is a
    // transparent outline.
    val backgroundColor = if (selected) colorResource(id = R.color.neutral_10)
    else colorResource(id = R.color.transparent)
    val borderColor = if (selected) colorResource(id = R.color.transparent)
    else colorResource(id = R.color.neutral_20)

    val textStyle = Extension.h9(NotoSans)
    val textColor = colorResource(id = R.color.neutral_60)

    // The border and the background use the same rounded shape, so both follow the same pill
    // outline.
    val updatedModifier = Modifier
        .border(
            width = 1.dp,
            color = borderColor,
            shape = RoundedCornerShape(16.dp)
        )
        .wrapContentSize()
        .background(color = backgroundColor, shape = RoundedCornerShape(16.dp))

    // Padding comes after the background in the chain, so the fill and border surround the text's
    // padded area.
    val finalModifier = updatedModifier.padding(horizontal = 16.dp, vertical = 6.dp)

    Text(
        text = name,
        modifier = finalModifier.pointerInput(Unit) {
            detectTapGestures(onTap = { onItemSelected() })
        },
        color = textColor,
        style = textStyle
    )
}

@Preview(showBackground = true)
@Composable
fun TabItemPreview() {
    // Previews the unselected, outlined look with a callback that does nothing.
    TabItem(name = "tab", selected = false, onItemSelected = {})
}
