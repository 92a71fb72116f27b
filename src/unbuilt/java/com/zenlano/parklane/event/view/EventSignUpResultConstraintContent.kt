/*
 * Composes a sign-up result card inside a ConstraintLayoutScope: a translucent background, the
 * activity date and time, the number of people signed up, the activity name, a ticket-line image
 * and an add-to-calendar row. Each invocation writes contentTracker, resets the scope and creates
 * fresh references, then pins each child to the parent or to an earlier reference. Tapping the
 * calendar row passes the result to the activity's addToCalendar. The scope's helper hash is read
 * before the reset and compared after composing, so onHelpersChanged is scheduled only when the
 * helper set changed.
 */
package com.zenlano.parklane.event.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.ActivitySignUpResult
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.util.Extension

/**
 * The result supplies every displayed value, and the activity receives calendar taps.
 */
class EventSignUpResultConstraintContent(
    val contentTracker: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
    val result: ActivitySignUpResult,
    val activity: EventSignUpResultActivity
) {

    @Composable
    operator fun invoke() {
        // Writes the tracker state on every composition of this content.
        contentTracker.value = Unit
        // Read before reset, because the comparison after composing needs the value from the
        // previous pass.
        val helpersHashCodeBefore = scope.helpersHashCode
        // Clears what the previous pass recorded, so the references and helper state are rebuilt
        // from this composition alone.
        scope.reset()
        with(scope) {
            // Six references, one for each child below. Each child must be constrained to its own
            // reference.
            val (backgroundRef, dateRef, quantityRef, nameRef, ticketLineRef, calendarRowRef) = createRefs()

            Spacer(
                modifier = Modifier
                    .constrainAs(backgroundRef) {
                        linkTo(start = parent.start, end = parent.end)
                        top.linkTo(parent.top)
                        // The background stops at the name text's bottom, so it covers the date,
                        // quantity and name but not the ticket line or calendar row. The calendar
                        // row paints its own white_60 background.
                        bottom.linkTo(nameRef.bottom)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
                    .background(colorResource(R.color.white_60))
            )

            Column(
                modifier = Modifier.constrainAs(dateRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
            ) {
                Text(
                    text = result.activityDate,
                    color = colorResource(R.color.neutral),
                    style = Extension.h6(NotoSansMedium)
                )
                Text(
                    text = result.activityTime,
                    modifier = Modifier.padding(top = 4.dp),
                    color = colorResource(R.color.neutral),
                    style = Extension.h7(NotoSans)
                )
            }

            Column(
                modifier = Modifier.constrainAs(quantityRef) {
                    // Aligned to the date column's top rather than the parent's, so both start on
                    // the same line at opposite edges.
                    top.linkTo(dateRef.top)
                    end.linkTo(parent.end)
                },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_24_people_b),
                    contentDescription = null
                )
                Text(
                    text = stringResource(R.string.signup_d_people, result.quantity),
                    modifier = Modifier.padding(horizontal = 8.5.dp),
                    color = colorResource(R.color.brand_brown),
                    style = Extension.h9(NotoSansMedium)
                )
            }

            val nameStyle = Extension.h9(NotoSans)
            val nameColor = colorResource(R.color.neutral_80)
            // Modifier order matters here. The outer 16dp padding lies outside the neutral_5
            // background and the 8dp/4dp padding lies inside it, so the text begins 16 + 8 = 24dp
            // from the parent start.
            Text(
                text = result.activityName,
                modifier = Modifier
                    .constrainAs(nameRef) {
                        top.linkTo(dateRef.bottom)
                        start.linkTo(parent.start)
                    }
                    .padding(horizontal = 16.dp)
                    .background(colorResource(R.color.neutral_5))
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = nameColor,
                style = nameStyle
            )

            Image(
                painter = painterResource(R.drawable.img_ticket_line),
                contentDescription = null,
                modifier = Modifier.constrainAs(ticketLineRef) {
                    // The image stretches across the full parent width under the name. FillBounds
                    // scales it to those bounds without keeping its aspect ratio.
                    top.linkTo(nameRef.bottom)
                    linkTo(start = parent.start, end = parent.end)
                    width = Dimension.fillToConstraints
                },
                contentScale = ContentScale.FillBounds
            )

            Row(
                modifier = Modifier
                    .constrainAs(calendarRowRef) {
                        top.linkTo(ticketLineRef.bottom)
                        linkTo(start = parent.start, end = parent.end)
                        width = Dimension.fillToConstraints
                    }
                    .background(colorResource(R.color.white_60))
                    .padding(bottom = 12.dp),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                Row(
                    modifier = Modifier.clickable { activity.addToCalendar(result) },
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Image(
                        painter = painterResource(R.drawable.icon_24_add_calendar_b),
                        contentDescription = "add to calendar"
                    )
                    Text(
                        text = stringResource(R.string.signup_add_calendar),
                        color = colorResource(R.color.neutral_80),
                        style = Extension.h9(NotoSansLight)
                    )
                }
            }
        }
        // Notify the layout when helpers were added or removed during this composition.
        if (scope.helpersHashCode != helpersHashCodeBefore) {
            // SideEffect runs after the composition is applied, so the callback fires only once
            // this pass has been committed.
            SideEffect(onHelpersChanged)
        }
    }

}
