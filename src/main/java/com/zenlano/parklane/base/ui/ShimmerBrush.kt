/*
 * Builds a loading-placeholder brush whose gradient end point slides right forever. Every call
 * site that paints with it shimmers in step with its own transition.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import com.zenlano.parklane.R

@Composable
fun ShimmerBrush(): Brush {
    // The same color sits at both ends and a different one in the middle, so a band of the middle
    // color appears between them.
    val shimmerColors = listOf(
        colorResource(R.color.gray_DFDFDF_80),
        colorResource(R.color.gray_DFDFDF_30),
        colorResource(R.color.gray_DFDFDF_80),
    )
    val transition = rememberInfiniteTransition(label = "")
    // The value runs from 0 to 1000 over 1500 ms, then jumps back to 0 because of
    // RepeatMode.Restart.
    val translateAnim = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1500
            ),
            repeatMode = RepeatMode.Restart
        ), label = ""
    )

    // The gradient runs from the origin to x = current value. At 500 it spans 0–500 px, and points
    // past the end take the last color.
    return Brush.linearGradient(
        colors = shimmerColors,
        start = Offset.Zero,
        end = Offset(x = translateAnim.value, 0f)
    )
}
