/*
 * Draws a shimmer placeholder inside a ConstraintLayout: a 140 dp square block at the parent's
 * start and two stacked bars to its right, both centered vertically. On each composition it resets
 * the scope and creates fresh references. After composition it clones the constraints, seeding the
 * start and end states the first time and sending later snapshots through the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.base.ui.ShimmerBrush
import kotlinx.coroutines.channels.Channel

internal class NewsActivityItemPlaceHolderContent(val contentTracker: MutableState<Unit>, val compositionSource: Ref<CompositionSource>, val scope: ConstraintLayoutScope, val channel: Channel<RawConstraintSet>, val start: MutableState<RawConstraintSet?>, val end: MutableState<RawConstraintSet?>) {
    @Composable
    operator fun invoke() {
        // Written on every composition so readers of this state see that the content has run.
        contentTracker.value = Unit
        // Only an Unknown source is changed to Content; any other value is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        scope.reset()
        val (spImg, textPlaceholder) = scope.createRefs()
        with(scope) {
            NewsActivityItemHelper.spacerChanged(modifier = Modifier.size(140.dp)
                .constrainAs(ref = spImg) {
                start.linkTo(anchor = parent.start)
                centerVerticallyTo(other = parent)
            } then(Modifier).background(brush = ShimmerBrush()), reference = spImg)

            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier.constrainAs(ref = textPlaceholder) {
                // The column starts 20 dp after the block's end, so its left edge sits 140 + 20 =
                // 160 dp from the parent start.
                start.linkTo(anchor = spImg.end, margin = 20.dp)
                centerVerticallyTo(other = parent)
            }) {
                Spacer(modifier = Modifier.width(142.dp).height(22.dp).background(brush = ShimmerBrush()))
                // A 12 dp gap separates the 22 dp and 20 dp bars, so the column is 22 + 12 + 20 =
                // 54 dp tall.
                Spacer(modifier = Modifier.height(12.dp))
                Spacer(modifier = Modifier.width(76.dp).height(20.dp).background(brush = ShimmerBrush()))
            }
        }
        // SideEffect runs after a successful composition, so the cloned container already holds
        // this pass's constraints.
        SideEffect {
            val constraintSet = RawConstraintSet(scope.containerObject.clone())
            if (start.value != null && end.value != null) {
                channel.trySend(constraintSet)
            } else {
                start.value = constraintSet
                end.value = start.value
            }
        }
    }
}
