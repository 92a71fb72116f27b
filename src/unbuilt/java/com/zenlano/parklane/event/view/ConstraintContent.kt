/*
 * Builds a sign-up result card inside a ConstraintLayoutScope: a date and time header, a people
 * count, the event name, a ticket image and an add-to-calendar row. Each element is placed by a
 * constraint helper keyed to another element's reference. The name reference anchors the people
 * count and event name, the event name anchors the backdrop frame and ticket, and the ticket
 * anchors the calendar row. Invoking it first updates the shared tracker and source states, then
 * resets and rebuilds the constraints. After composition it hands the scope, start and end states
 * and the channel to sideEffect.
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
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.ActivitySignUpResult
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.util.Extension.h6
import com.zenlano.parklane.util.Extension.h7
import com.zenlano.parklane.util.Extension.h9

import kotlinx.coroutines.channels.Channel

/**
 * Holds no state of its own; every field is passed in, and invoke reads or writes the mutable ones
 * on each composition.
 */
internal class ConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<*>,
    private val start: MutableState<*>,
    private val end: MutableState<*>,
    private val result: ActivitySignUpResult,
    private val activity: EventSignUpResultActivity
) {
    /**
     *  <br> 報名結果之版面內容
     *  <br>
     *  <br> contentTracker：內容追蹤器變數參考
     *  <br> compositionSource：呼叫來源變數
     *  <br> scope：ConstraintLayout變數
     *  <br> channel：通道變數
     *  <br> start：起始狀態變數
     *  <br> end：結束狀態變數
     **/
    @Composable
    operator fun invoke() {
        // Writes the shared tracker state every time this content composes.
        contentTracker.value = Unit
        // The source is only set when still Unknown, so any value assigned earlier is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // apply makes reset, createRefs and constrainAs available on the passed scope. reset runs
        // before createRefs, so each composition builds its constraints from scratch.
        scope.apply {
            // 重置約束條件
            reset()

            // 依序建立各元件的參考
            val (frame, name, peopleCount, eventName , ticket , calendar) = createRefs()

            // The white_60 backdrop gets its bounds from spacerConstraint relative to eventName
            // rather than from the header.
            Spacer(modifier = Modifier
                .constrainAs(frame, spacerConstraint(eventName))
                .background(colorResource(id = R.color.white_60)),
            )

            // 頂欄
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.constrainAs(name, titleConstraint())
            ) {

                // The header shows the result's date, then its time 4dp below.
                Text(
                    text = result.activityDate,
                    color = colorResource(id = R.color.neutral),
                    style = h6(NotoSansMedium)
                )

                Text(
                    text = result.activityTime,
                    modifier = Modifier.padding(top = 4.dp),
                    color = colorResource(id = R.color.neutral),
                    style = h7(NotoSans)
                )

            }

            // 活動人數
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.constrainAs(peopleCount, peopleConstraint(name))
            ) {
                // The icon sits above the quantity, which is formatted into the signup_d_people
                // string.
                Image(
                    painter = painterResource(id = R.drawable.icon_24_people_b),
                    contentDescription = null
                )

                Text(
                    text = stringResource(id = R.string.signup_d_people, result.quantity),
                    modifier = Modifier.padding(horizontal = 8.5.dp),
                    color = colorResource(id = R.color.brand_brown),
                    style = h9(NotoSansMedium)
                )
            }

            // Modifier order matters here: the 16dp padding comes before background, so the
            // neutral_5 fill is inset 16dp on each side of the constrained area. The 8dp and 4dp
            // padding comes after it, so the text sits 8dp from the fill's sides and 4dp from its
            // top and bottom.
            Text(
                text = result.activityName,
                modifier = Modifier
                    .constrainAs(eventName, nameConstraint(name))
                    .padding(horizontal = 16.dp)
                    .background(colorResource(id = R.color.neutral_5))
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = colorResource(id = R.color.neutral_80),
                style = h9(NotoSans)
            )

            // FillBounds stretches the ticket image to its constrained size without keeping its
            // aspect ratio.
            Image(
                painter = painterResource(id = R.drawable.img_ticket_line),
                contentDescription = null,
                modifier = Modifier.constrainAs(ticket, ticketConstraint(eventName)),
                contentScale = ContentScale.FillBounds
            )

            // The bottom padding follows background, so the 12dp gap stays inside the white_60
            // fill.
            Row(
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .constrainAs(calendar, calendarConstraint(ticket))
                    .background(colorResource(id = R.color.white_60))
                    .padding(bottom = 12.dp)
            ) {

                // Only this inner row is clickable, so the tap target covers just the icon and its
                // label.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.clickable {
                        // The activity is passed as the context for calendarClick, along with the
                        // full result.
                        calendarClick(context = activity, result = result)
                    }
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_24_add_calendar_b),
                        contentDescription = "add to calendar"
                    )

                    Text(
                        text = stringResource(id = R.string.signup_add_calendar),
                        color = colorResource(id = R.color.neutral_80),
                        style = h9(NotoSansLight)
                    )
                }

            }

        }

        // SideEffect runs after each successful composition, so sideEffect gets the scope once the
        // references and constraints above have been set.
        SideEffect {
            sideEffect(
                scope, start, end, channel
            )
        }
    }
}
