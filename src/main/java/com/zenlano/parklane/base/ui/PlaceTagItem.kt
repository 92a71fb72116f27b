/*
 * Draws a selectable text tag whose text, fill and border colors all switch on `selected`, and
 * reports taps through `onExploreTagClicked`. Selection state is owned by the caller, so the tag
 * only redraws when the caller passes a new `selected` value.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

@Composable
fun PlaceTagItem(
    bottomPadding: Dp = 8.dp,
    name: String,
    selected: Boolean,
    onExploreTagClicked: () -> Unit
) {
    // Each color is picked per composition, so a tag redraws in the selected style as soon as the
    // caller flips `selected`.
    val contentColor = if (selected) colorResource(R.color.brand_brown) else colorResource(R.color.neutral)
    val backgroundColor = if (selected) colorResource(R.color.brand_brown_10) else colorResource(R.color.transparent)
    val borderColor = if (selected) colorResource(R.color.brand_brown) else colorResource(R.color.neutral_40)

    // Modifier order matters: the bottom padding sits outside the background and border, which
    // makes it a gap between tags. The inner 16/10 dp padding sits inside the border. Tap
    // detection comes after both, so it covers the padded area inside the border.
    Text(
        modifier = Modifier
            .padding(bottom = bottomPadding)
            .wrapContentSize()
            .background(backgroundColor)
            .border(1.dp, borderColor)
            .padding(horizontal = 16.dp, vertical = 10.dp)
            .pointerInput(Unit) { detectTapGestures(onTap = { onExploreTagClicked() }) },
        text = name,
        color = contentColor,
        style = Extension.h8(NotoSans)
    )
}

@Preview(showBackground = true)
@Composable
fun PlaceTagItemPreview() {
    // The preview shows the unselected style with an empty click handler.
    PlaceTagItem(
        name = stringResource(R.string.all_place),
        selected = false,
        onExploreTagClicked = {})
}
