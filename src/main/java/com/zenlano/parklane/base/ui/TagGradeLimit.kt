/*
 * Shows a limit value as a small single-line tag, formatting it into a string resource and drawing
 * it in white over a ShimmerGrade background.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

@Preview(showBackground = true)
@Composable
private fun Preview() {
    // The preview passes a bare Modifier, so the tag's size comes from its text and padding alone.
    TagGradeLimit(modifier = Modifier, limit = "")
}

@Composable
fun TagGradeLimit(modifier: Modifier, limit: String) {
    // Only one child is placed here, so the layout just positions the tag inside whatever bounds
    // the caller's modifier gives.
    ConstraintLayout(modifier = modifier) {
        val text = createRef()
        // The background comes before the padding in the chain, so it fills the padded area around
        // the text. Text that does not fit on the one line is cut off with an ellipsis.
        Text(
            text = stringResource(id = R.string.limit_with_str, limit),
            modifier = Modifier
                .constrainAs(text) {
                    // Pinned to the start edge of the parent
                    linkTo(start = parent.start, end = parent.end, bias = 0f)
                    // The tag is centred vertically when the parent is taller than it.
                    centerVerticallyTo(parent)
                }
                .background(ShimmerGrade())
                .padding(horizontal = 6.dp, vertical = 2.dp),
            color = colorResource(id = R.color.white),
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Start,
            maxLines = 1,
            style = Extension.h10(NotoSans)
        )
    }

}
