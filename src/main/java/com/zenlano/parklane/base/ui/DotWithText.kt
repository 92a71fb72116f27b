/*
 * Draws a bullet row: a dot glyph from string resources pinned to the top start, with the given
 * text to its right and stretched to the parent's end. Both texts share one style and one color.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.util.Extension

@Composable
fun DotWithText(
    contentText: String,
    textColor: Int? = null,
    modifier: Modifier? = null
) {
    // A non-null modifier replaces this default entirely, so callers who pass one lose the 20dp
    // horizontal padding and full width.
    ConstraintLayout(modifier = modifier ?: Modifier
        .padding(horizontal = 20.dp)
        .fillMaxWidth()) {
        val (dot, text) = createRefs()
        Text(
            text = stringResource(R.string.dot),
            modifier = Modifier.constrainAs(dot) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            style = Extension.h9(NotoSansLight),
            color = colorResource(id = textColor ?: R.color.neutral_80)
        )
        Text(
            text = contentText,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(text) {
                    // Linking to the dot's top keeps the first text line level with the dot.
                    top.linkTo(dot.top)
                    start.linkTo(dot.end)
                    end.linkTo(parent.end)
                    // The width spans from the dot's end to the parent's end, so wrapped lines
                    // stay indented past the dot.
                    width = Dimension.fillToConstraints
                },
            style = Extension.h9(NotoSansLight),
            color = colorResource(id = textColor ?: R.color.neutral_80)
        )
    }
}

@Preview(showBackground = true)
@Composable
fun DotWithTextPreview() {
    // A long string with no spaces shows how the text wraps beside the dot.
    DotWithText("TTTTTTTTtttttttttttTTTTTTTTtttttttttttTTTTTTTTttttttttttt")
}
