/*
 * Returns an endlessly sliding horizontal gradient brush in the neutral and brand brown colors. It
 * is built like ShimmerBrush, but each sweep waits before moving.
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
fun ShimmerGrade(): Brush {
    // Neutral at both ends with brand brown in the middle makes a brown band that moves across
    // neutral.
    val shimmerColors = listOf(
        colorResource(R.color.neutral),
        colorResource(R.color.brand_brown_80),
        colorResource(R.color.neutral),
    )
    val transition = rememberInfiniteTransition(label = "")
    // Each iteration first holds at 0 for 100 ms and then moves to 1000 over 1500 ms, so one cycle
    // lasts 1600 ms.
    val translateAnim = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1500,
                delayMillis = 100
            ),
            repeatMode = RepeatMode.Restart
        ), label = ""
    )

    // Reading translateAnim.value here recomposes the caller on every frame, so the returned brush
    // changes continuously.
    return Brush.linearGradient(
        colors = shimmerColors,
        start = Offset.Zero,
        end = Offset(x = translateAnim.value, 0f)
    )
}
