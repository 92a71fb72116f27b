/*
 * Composable content for a coupon card laid out with ConstraintLayout: a grade limit tag, the
 * remaining amount, a name, a title and an activity date row. Each composition marks the content
 * as changed, resets the shared scope and declares refs and constraints afresh. A SideEffect then
 * snapshots the finished scope into the start and end states or onto the channel. The
 * contentTracker write pairs with ConstraintMeasurePolicy, which reads that state during measure.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.base.ui.TagGradeLimit
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

class ConstrainedLayoutContent(
    private val contentTracker: MutableState<Unit?>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val limitState: MutableState<String>,
    private val restState: MutableState<Int>,
    private val nameState: MutableState<String>,
    private val titleState: MutableState<String>,
    private val activityStartDateState: MutableState<String>,
    private val activityEndDateState: MutableState<String>
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writing this state invalidates any measure pass that read it, so a content change is
        // remeasured.
        contentTracker.value = Unit
        // Only the first composition sets the source; any value other than Unknown is left as it
        // is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the previous composition's refs and constraints so this pass starts from an empty
        // scope.
        scope.reset()
        with(scope) {
            val (coupon,rest,name,title,activityDate) = scope.createRefs()
            // The barrier sits 12 dp below whichever of the limit tag and the rest label ends
            // lower, and the name is anchored to it, so the name clears both.
            val alignTitle = scope.createBottomBarrier(coupon,rest, margin = androidx.compose.ui.unit.Dp(12F) )
            // The tag is composed only when the limit text has non-whitespace content, but the
            // coupon ref still exists and the barrier still references it.
            if(limitState.value.isNotBlank()){
                TagGradeLimit(
                    Modifier
                        .requiredWidthIn(max = Extension.convertWidthWithRatio(224 + 20, 375f).dp)
                        .constrainAs(coupon, remember { LimitTagConstraint }),
                    limitState.value,
                )
            }
            Text(
                text = stringResource(id = R.string.rest_amount, restState.value),
                modifier = Modifier
                    .constrainAs(rest, remember(coupon) { RestConstraint(coupon) })
                    .background(colorResource(R.color.red_20))
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                color = colorResource(R.color.red),
                style = Extension.h10(notoSans)
            )
            Text(
                text = nameState.value,
                modifier = Modifier.constrainAs(name, remember(alignTitle) { NameConstraint(alignTitle)}),
                color = colorResource(R.color.neutral),
                style = Extension.h6(NotoSansMedium),
                textAlign = TextAlign.Start,
            )
            Text(
                text = titleState.value,
                modifier = Modifier.constrainAs(title, remember(name) { TitleConstraint(name) }),
                color = colorResource(R.color.neutral_80),
                style = Extension.h8(NotoSansLight)
            )
            // Date row: a clock icon, the date range built from the start and end states, then the
            // can-use label, with 4 dp spacers between them.
            Row(
                modifier = Modifier
                    .constrainAs(activityDate,remember(title){ActivityDateConstraint(title)})
                    .background(colorResource(R.color.neutral_5))
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_24_clock_b),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = stringResource(
                        R.string.date_to_date,
                        activityStartDateState.value,
                        activityEndDateState.value
                    ),
                    color = colorResource(id = R.color.neutral_80),
                    style = Extension.h10(NotoSansLight)
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = stringResource(R.string.can_use),
                    color = colorResource(id = R.color.neutral_80),
                    style = Extension.h10(NotoSansLight)
                )
            }
        }
        // SideEffect runs after the composition is applied, so the capture sees every constrainAs
        // call above. The callback is recreated only when the scope or the channel changes.
        SideEffect(remember(scope, channel) {
            CaptureConstraintSetAlt(scope,start,end,channel)
        })
    }

}
