/*
 * Lays out the date row: a divider pinned to the top of the parent, a clock icon, the date text,
 * and an "add to calendar" button that is always shown. Each invoke writes contentTracker, marks
 * the composition source as Content if it is still Unknown, resets the scope and re-declares all
 * four constraints. After each composition, an ActivityInfoBottomSheetSideEffect publishes the
 * resulting constraint set. On the first pass that set fills start and end; on later passes it
 * goes to the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension.h9
import kotlinx.coroutines.channels.Channel

// Content of the date row: divider, clock icon, date text and an "add to calendar" button.
class ActivityInfoBottomSheetLayoutFirst(
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<ConstraintSet>,
    val start: MutableState<ConstraintSet?>,
    val end: MutableState<ConstraintSet?>,
    val date: String,
    val addToCalendarAction: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Writing the state on every pass invalidates whatever reads contentTracker each time this
        // content recomposes.
        contentTracker.value = Unit
        // Only the Unknown value is replaced; any other source already recorded is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the previous pass's constraints so that each recomposition declares them from
        // scratch.
        scope.reset()
        with(scope) {
            val (refRef, refRef2, refRef3, refRef4) = createRefs()
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .constrainAs(refRef) {
                        // The divider is anchored to the parent's top and stretched across its
                        // width, so the whole row starts from it.
                        top.linkTo(parent.top, 0.dp)
                        start.linkTo(parent.start, 0.dp)
                        end.linkTo(parent.end, 0.dp)
                        width = Dimension.fillToConstraints
                    }
                    .background(color = colorResource(id = R.color.neutral_10))
            )
            Image(
                painter = painterResource(id = R.drawable.icon_24_clock_b),
                contentDescription = null,
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .constrainAs(refRef2) {
                        // The clock icon starts where the divider starts and sits 16dp below it,
                        // plus its own 16dp vertical padding.
                        start.linkTo(refRef.start, 0.dp)
                        top.linkTo(refRef.bottom, 16.dp)
                    }
            )
            Text(
                text = date,
                style = NotoSans.h9(),
                color = colorResource(id = R.color.neutral),
                modifier = Modifier
                    .constrainAs(refRef3) {
                        // No width is set, so the text keeps its own width and is centred between
                        // the icon's end + 8dp and the button's start − 8dp, rather than filling
                        // that gap as the address text does.
                        top.linkTo(refRef2.top, 0.dp)
                        start.linkTo(refRef2.end, 8.dp)
                        end.linkTo(refRef4.start, 8.dp)
                        bottom.linkTo(refRef2.bottom, 0.dp)
                    }
            )
            // The button has no condition around it, so refRef4 is always constrained.
            Image(
                painter = painterResource(id = R.drawable.icon_40_calendar),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(refRef4) {
                        // The button is pinned to the parent's end and centred vertically. Because
                        // clickable comes after padding, the 6dp padding is outside the touch
                        // area.
                        top.linkTo(parent.top, 0.dp)
                        end.linkTo(parent.end, 0.dp)
                        bottom.linkTo(parent.bottom, 0.dp)
                    }
                    .padding(6.dp)
                    .clickable { addToCalendarAction() }
            )
        }
        // SideEffect runs the callback after each successful composition, once the constraints
        // above have been declared.
        SideEffect(
            remember(scope, channel) {
                ActivityInfoBottomSheetSideEffect(
                    scope = scope,
                    start = start,
                    end = end,
                    channel = channel
                )
            }
        )
    }
}
