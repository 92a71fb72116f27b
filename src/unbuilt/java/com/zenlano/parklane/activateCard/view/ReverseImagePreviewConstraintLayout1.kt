/*
 * Builds the same reflected award preview as ReverseImagePreviewConstraintLayout5: a 120dp award
 * image centered and flipped vertically, with a mask stretched over its bounds. Each run writes
 * contentTracker so the measure policy that reads it measures again, and it records that the
 * composition came from content. It does not compare helper hashes. It registers a
 * ReverseImagePreviewConstraintLayout1Effect, built from the scope, start, end and channel, as a
 * side effect.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.activateCard.view

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import kotlinx.coroutines.channels.Channel
import com.zenlano.parklane.R

internal class ReverseImagePreviewConstraintLayout1(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<*>,
    private val start: MutableState<*>,
    private val end: MutableState<*>
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is overwritten, so a source that was already set stays in place.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the scope's earlier declarations before the refs and constraints below are
        // created again.
        scope.reset()
        with(scope) {
            val (reference, reference1) = createRefs()
            Image(
                painter = painterResource(R.drawable.img_award_default),
                contentDescription = null,
                modifier = Modifier.size(120.dp).constrainAs(reference) {
                    centerTo(parent)
                }.graphicsLayer {
                    scaleY = -1f
                },
                contentScale = ContentScale.Crop
            )
            Image(
                painter = painterResource(R.drawable.img_reflectio_mask),
                contentDescription = null,
                modifier = Modifier.constrainAs(reference1) {
                    centerTo(reference)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }.background(colorResource(R.color.transparent)),
                contentScale = ContentScale.Crop
            )
        }
        // The effect object is remembered by scope and channel only, so a new start or end
        // reference alone does not create a new instance. SideEffect invokes it after each
        // successful composition.
        SideEffect(remember(scope, channel) {
            ReverseImagePreviewConstraintLayout1Effect(scope, start, end, channel)
        })
    }
}
