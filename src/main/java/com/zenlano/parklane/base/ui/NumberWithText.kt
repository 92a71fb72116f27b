/*
 * Lays out a numbered list entry: the number on the left and its text beside it, wrapping in the
 * space that remains, both sharing one text style and colour.
 */
package com.zenlano.parklane.base.ui

import androidx.annotation.ColorRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.util.Extension.h9

@Composable
fun NumberWithText(
    number: String,
    contentText: String,
    @ColorRes textColor: Int? = null,
    modifier: Modifier? = null
) {
    // Elvis binds looser than the call chain, so a caller's modifier replaces the default 20dp
    // horizontal padding and full width entirely.
    ConstraintLayout(
        modifier = modifier ?: Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
    ){
        val (dot, content) = createRefs()

        // A null textColor falls back to neutral_80 for both texts.
        Text(
            modifier = Modifier
                .padding(start = 4.dp)
                .constrainAs(dot) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
            text = number,
            style = h9(NotoSansLight),
            color = colorResource(id = textColor ?: R.color.neutral_80),
        )

        Text(
            modifier = Modifier
                .padding(start = 4.dp)
                .constrainAs(content) {
                    start.linkTo(dot.end)
                    // Aligning tops with the number keeps the first text line level with it.
                    top.linkTo(dot.top)
                    end.linkTo(parent.end)
                    // The text's width is the space between the number's end and the parent's end,
                    // so long text wraps under itself rather than pushing past the edge.
                    width = Dimension.fillToConstraints
                },
            text = contentText,
            style = h9(NotoSansLight),
            color = colorResource(id = textColor ?: R.color.neutral_80),
        )


    }
}


@Preview(showBackground = true)
@Composable
fun NumberWithTextPreview() {
    // The long unbroken string shows that wrapping.
    NumberWithText(
        number = "1.",
        contentText = "TTTTTTTTtttttttttttTTTTTTTTtttttttttttTTTTTTTTttttttttttt"
    )
}
