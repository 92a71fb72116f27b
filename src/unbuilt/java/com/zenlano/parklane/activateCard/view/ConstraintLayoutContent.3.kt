/*
 * Composes the same top image and reflection layout from the current card, then publishes the
 * result as a ConstraintSet. Each pass marks the composition source as Content if it is still
 * Unknown, resets the scope and rebuilds both references. After composition is applied, a
 * SideEffect wraps the scope in a new ConstraintSetForInlineDsl. The first set seeds both start
 * and end. Every later set goes to the channel, so whatever reads start, end and channel sees each
 * new layout.
 */
package com.zenlano.parklane.activateCard.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.AdditionalCard
import kotlinx.coroutines.channels.Channel

internal class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<ConstraintSet>,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val additionalCardDelegate: State<AdditionalCard?>
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Only Unknown is overwritten, so a source that something else has already recorded is
        // kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Reset makes createRefs return the same two references on every pass, so the constraints
        // attach to stable ids.
        scope.reset()
        val (topImage, reflec) = scope.createRefs()
        val additionalCard = additionalCardDelegate.value

        with(scope) {
            AsyncImage(
                model = additionalCard?.additionalImageUrl ?: "",
                contentDescription = null,
                modifier = Modifier
                    .height(120.dp)
                    .constrainAs(topImage) {
                        start.linkTo(parent.start, margin = 20.dp)
                        top.linkTo(parent.top, margin = 6.dp)
                        end.linkTo(parent.end, margin = 20.dp)
                    }
                    .graphicsLayer {
                        clip = true
                        shape = RoundedCornerShape(12.dp)
                    },
                contentScale = ContentScale.Crop
            )
            Image(
                painter = painterResource(id = R.drawable.img_reflectio_mask),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(reflec) {
                        top.linkTo(topImage.bottom)
                        end.linkTo(parent.end, margin = 20.dp)
                        start.linkTo(parent.start, 20.dp)
                    },
                contentScale = ContentScale.Crop
            )
        }
        SideEffect {
            // Seeds start and end on the first pass, afterwards sends the new set
            val newConstraintSet = ConstraintSetForInlineDsl(scope)
            // If either one is null, even when only end is null, both are set to the same new set.
            if (start.value == null || end.value == null) {
                start.value = newConstraintSet
                end.value = newConstraintSet
            } else {
                // trySend does not suspend. Its result is ignored, so a set that a full or closed
                // channel refuses is dropped.
                channel.trySend(newConstraintSet)
            }
        }
    }
}
