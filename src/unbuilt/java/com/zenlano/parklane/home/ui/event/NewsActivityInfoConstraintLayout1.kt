/*
 * Builds the composable content of a date row inside a constraint layout: a 1.dp divider, a clock
 * icon, the date text and a tappable calendar icon that calls addToCalendarAction. Each call first
 * writes contentTracker, which the measure policy also reads. It then resets the scope and creates
 * fresh references before constraining the children. After composition, a remembered effect
 * receives the scope, the start and end states and the channel.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

internal class NewsActivityInfoConstraintLayout1(
    private val contentTracker:MutableState<Unit>,
    private val compositionSource:Ref<CompositionSource>,
    private val scope:ConstraintLayoutScope,
    private val channel:Channel<Any>,
    private val start:MutableState<Any?>,
    private val end:MutableState<Any?>,
    private val date:String,
    private val addToCalendarAction:()->Unit,
){
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is upgraded to Content; any other value already set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the references left from the previous composition, so that createRefs below
        // starts anew.
        scope.reset()
        with(scope) {
            // The date text is constrained against the divider, the clock icon and the action
            // icon, so all four references come from a single call.
            val (verticalUnderline, icClock,textDate,icAction) = scope.createRefs()
            Spacer(modifier = Modifier.height(1.dp).constrainAs(verticalUnderline, NewsActivityInfoView3)
                .background(colorResource(R.color.neutral_10)))
            Image(painter = painterResource(id = R.drawable.icon_24_clock_b),contentDescription = null, modifier = Modifier.padding(vertical = 16.dp).constrainAs(icClock, NewsActivityInfoView3_2(verticalUnderline)))
            Text(text = date, modifier = Modifier.constrainAs(textDate, NewsActivityInfoView3_3(verticalUnderline,icClock,icAction)), color = colorResource(R.color.neutral), style = with(Extension) { notoSans.h9() })
            Image(painter = painterResource(id = R.drawable.icon_40_calendar),contentDescription = null,modifier = Modifier.constrainAs(icAction, NewsActivityInfoView3_4).padding(6.dp)
                .clickable(onClick = addToCalendarAction))
        }
        /**
         * Runs after every successful composition; the effect is recreated when the scope or channel changes.
         */
        SideEffect(remember(scope, channel) { NewsActivityInfoConstraintLayout1Effect(scope, start, end, channel) })
    }

}
