/*
 * Draws a horizontal progress bar from two stacked boxes. An outer box, clipped to the given
 * shape, is filled with the track color. An inner box fills the full height and a progress
 * fraction of the width, in the progress color. The two previews show the bar alone, and in a
 * ConstraintLayout with a thin marker over it.
 */
package com.zenlano.parklane.base.ui

import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R

/**
 * The clip comes before the background, so the track color is cut to the shape's corners.
 */
@Composable
fun LinearProgressBar(
    modifier: Modifier,
    progress: Float,
    @ColorRes progressColor: Int,
    @ColorRes trackColor: Int,
    shape: Shape = RoundedCornerShape(0.dp)
) = Box(modifier = modifier.clip(shape).background(colorResource(trackColor))) {
    // The filled width is progress times the outer width; for example, 0.46475 on a 200dp bar
    // fills about 93dp.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth(progress)
            .background(colorResource(progressColor))
    )
}

@Preview(showBackground = true)
@Composable
fun LinearProgressBarPreview() = LinearProgressBar(
    Modifier
        .fillMaxWidth()
        .height(3.dp),
    0.46475f,
    R.color.brand_brown,
    R.color.white
)

@Preview(showBackground = true)
@Composable
fun UsePreview() = ConstraintLayout(modifier = Modifier.fillMaxSize()) {
    val (pBar, marker) = createRefs()
    LinearProgressBar(
        Modifier
            .padding(start = 20.dp, end = 28.dp)
            .fillMaxWidth()
            .constrainAs(pBar) {
                width = Dimension.fillToConstraints
            },
        0.46475f,
        R.color.brand_brown,
        R.color.white
    )
    Spacer(
        modifier = Modifier
            .height(5.dp)
            .width(2.dp)
            .constrainAs(marker) {
                // A bias of 0.3 puts the marker's center 30% of the way along the bar's span.
                centerHorizontallyTo(pBar, 0.3f)
                centerVerticallyTo(pBar)
            }
            .background(colorResource(R.color.white))
    )
}
