/*
 * Draws one row of the bottom sheet inside a ConstraintLayout scope: a thin divider on top, a
 * clock icon, the date text and a tappable calendar icon that runs addToCalendarAction. The
 * suppression at the top lets the file use scope members that the compiler would otherwise hide.
 * Each call to Content writes contentTracker, clears the scope and creates fresh references, then
 * constrains the four children. The scope's helpers hash is compared before and after the children
 * are built. If it changed, onHelpersChanged is scheduled as a SideEffect, so it runs after
 * composition is applied and never during it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

/** Constraint layout content showing the activity date with an add-to-calendar button. */
class ActivityInfoBottomSheetCalendarLayout(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val date: String,
    private val addToCalendarAction: () -> Unit
) {
    @Composable
    fun Content() {
        // Writes the tracker that ActivityInfoBottomSheetMeasurePolicy reads while measuring,
        // which ties this content pass to measurement.
        contentTracker.value = Unit
        // Taken before reset so that the comparison at the end covers only what this pass defines.
        var helpersHashCode = scope.helpersHashCode
        // Must come before createRefs so references and helpers from the last pass are cleared
        // rather than added to.
        scope.reset()
        val (spacer, timeIcon, time, calendarIcon) = scope.createRefs()

        with(scope) {
            // A 1 dp line whose width is stretched between the parent's start and end by
            // fillToConstraints.
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .constrainAs(spacer) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                    .background(colorResource(R.color.neutral_10))
            )
            // The padding sits before constrainAs, so the 16 dp above and below count toward the
            // icon's constrained box and set the row's height.
            Image(
                painter = painterResource(R.drawable.icon_24_clock_b),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 0.dp, vertical = 16.dp)
                    .constrainAs(timeIcon) {
                        top.linkTo(spacer.bottom)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                    }
            )
            // Placed between the two icons with 16 dp gaps on each side, and its bottom is left
            // free.
            Text(
                modifier = Modifier.constrainAs(time) {
                    top.linkTo(spacer.bottom, 16.dp)
                    start.linkTo(timeIcon.end, 16.dp)
                    end.linkTo(calendarIcon.start, 16.dp)
                },
                text = date,
                style = Extension.h9(NotoSans),
                color = colorResource(R.color.neutral)
            )
            // Because clickable follows padding(6.dp), taps register only on the image area inside
            // the 6 dp ring.
            Image(
                painter = painterResource(R.drawable.icon_40_calendar),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(calendarIcon) {
                        top.linkTo(parent.top, 12.dp)
                        bottom.linkTo(parent.bottom, 16.dp)
                        end.linkTo(parent.end, 16.dp)
                    }
                    .padding(6.dp)
                    .clickable(onClick = addToCalendarAction)
            )
        }
        val currentHelpersHashCode = scope.helpersHashCode
        // Runs onHelpersChanged only when this pass changed the helpers, so an unchanged pass
        // schedules nothing.
        if (currentHelpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
