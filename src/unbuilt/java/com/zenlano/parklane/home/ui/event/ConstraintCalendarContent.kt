/*
 * Composable content for a constraint layout that draws a divider, a clock icon, the date text and
 * a clickable calendar icon, each placed by a remembered constraint block. It records the scope's
 * helpers hash before resetting the scope, compares it after the children are built, and on a
 * change schedules the helpers callback as a side effect.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension

private class ConstraintCalendarContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val date: String,
    private val addToCalendarAction: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // The hash must be read before reset, since this value from the previous pass is what the
        // check below compares against.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        with(scope) {
            val (content, dateClock, dateText, calendar) = scope.createRefs()
            Spacer(
                Modifier
                    .fillMaxWidth().height(1.dp).constrainAs(content, remember { spacerConstraint }).background(
                        colorResource(
                            R.color.neutral_10
                        )
                    )
            )
            Image(
                painterResource(R.drawable.icon_24_clock_b),
                contentDescription = null,
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .constrainAs(
                        dateClock,
                        remember(content) { iconConstraint(content) })
            )
            Text(
                date, modifier = Modifier.constrainAs(
                    dateText,
                    remember(content, dateClock, calendar) {
                        // The remember keys are the three references passed in, so this block is
                        // rebuilt only when one of them changes.
                        dateConstraint(
                            content,
                            dateClock,
                            calendar
                        )
                    }),
                color = colorResource(R.color.neutral),
                style = with(Extension) { notoSans.h9() }
            )
            Image(
                painterResource(R.drawable.icon_40_calendar),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(
                        calendar,
                        remember { calendarConstraint }
                    )
                    .padding(6.dp)
                    .clickable(onClick = remember(addToCalendarAction) {
                        // Keying on the action keeps the same click handler until the action
                        // itself changes.
                        calendarClick(addToCalendarAction)
                    })
            )
        }

        // Example: if the constraint blocks add or remove helpers, the hash differs and
        // onHelpersChanged runs after composition is applied; with equal hashes no side effect is
        // registered.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
