/*
 * Composes a shimmering skeleton of three stacked rounded bars into the shared
 * ConstraintLayoutScope. It first writes the content tracker that the measure policy reads. After
 * each composition, the side effect snapshots the resulting constraints and either seeds the start
 * and end states or hands the snapshot to the channel. The file-level suppression lets it reach
 * constraint layout members that are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.notification.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.base.ui.ShimmerBrush
import kotlinx.coroutines.channels.Channel

internal class NotificationCenterPlaceholderContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val layoutScope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>
){
    @Composable
    operator fun invoke(composer: Composer) {
        // Writes the tracker state that NotificationCenterMeasurePolicy reads during measure,
        // which ties measurement to this content.
        contentTracker.value = Unit
        // Only an Unknown source is changed to Content, so a source already set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the scope before the refs are created again, so each composition starts from an
        // empty set of constraints.
        layoutScope.reset()
        with(layoutScope) {
            // The bars stack as 22dp at the top, a 123 × 22dp bar 16dp below it, then a 36dp bar
            // 8dp lower, so the skeleton spans 22 + 16 + 22 + 8 + 36 = 104dp. Only the top corners
            // are rounded.
            val (markAllRead, photo, text) = createRefs()
            Spacer(
                modifier = Modifier
                    .constrainAs(markAllRead) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .fillMaxWidth()
                    .height(22.dp)
                    .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                    .background(brush = ShimmerBrush())
            )
            Spacer(
                modifier = Modifier
                    .constrainAs(photo) {
                        top.linkTo(markAllRead.bottom, margin = 16.dp)
                        start.linkTo(parent.start)
                    }
                    .size(width = 123.dp, height = 22.dp)
                    .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                    .background(brush = ShimmerBrush())
            )

            Spacer(
                modifier = Modifier
                    .constrainAs(text) {
                        top.linkTo(photo.bottom, margin = 8.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .fillMaxWidth()
                    .height(36.dp)
                    .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                    .background(brush = ShimmerBrush())
            )
        }
        // SideEffect runs after each successful composition. The remember keys keep one
        // side-effect instance until layoutScope or channel changes.
        SideEffect(
            remember(layoutScope, channel) {
                NotificationCenterLayoutSideEffect(
                    scope = layoutScope,
                    start = start,
                    end = end,
                    channel = channel
                )
            }
        )
    }
}
