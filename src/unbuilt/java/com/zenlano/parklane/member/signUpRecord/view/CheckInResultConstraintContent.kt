/*
 * Composable content for a check-in result card laid out in a ConstraintLayout scope: a title with
 * the checked-in count, the activity name, a 1dp divider, then date and time label/value pairs.
 * Each invocation marks content as changed, resets the scope, creates fresh refs and attaches
 * constraints built from neighbouring refs. A SideEffect then passes the scope, start, end and
 * channel to CheckInResultConstraintSideEffect.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.SessionCheckInResult
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

class CheckInResultConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Any>,
    private val end: MutableState<Any>,
    private val result: SessionCheckInResult,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writing this state notifies any measure pass that read it, so recomposed content leads
        // to remeasurement.
        contentTracker.value = Unit
        // Only an Unknown source is switched to Content; any other value is left untouched on
        // later compositions.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        with(scope) {
            // reset() runs before createRefs so each composition starts from a cleared scope; the
            // seven refs are destructured in declaration order.
            reset()
            val (refTitle, refName, refDivider, refDateTitle, refDate, refTimeTitle, refTime) = createRefs()

            // The signup_count resource is formatted with checkedInQuantity as its argument.
            val title = stringResource(R.string.signup_count, result.checkedInQuantity)

            Text(
                modifier = Modifier.constrainAs(refTitle, constraint1),
                text = title,
                style = Extension.h6(NotoSansMedium),
                color = colorResource(id = R.color.brand_brown)
            )

            Text(
                modifier = Modifier.constrainAs(refName, remember(refTitle) { constraint2(refTitle) }),
                text = result.activityName,
                style = Extension.h8(NotoSans),
                textAlign = TextAlign.Center,
                color = colorResource(id = R.color.neutral)
            )


            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .constrainAs(
                        refDivider, remember(refName) { constraint3(refName) }
                    )
                    .background(colorResource(id = R.color.neutral_10)),
            )

            Text(
                modifier = Modifier.constrainAs(
                    refDateTitle,
                    remember(refDivider, refDate) {
                        // The date label depends on both the divider and the date value ref, so
                        // both are remember keys.
                        constraint4(refDivider, refDate)
                    }),
                text = stringResource(R.string.signup_date),
                style = Extension.h9(NotoSans),
                color = colorResource(id = R.color.neutral_60)
            )
            Text(
                modifier = Modifier.constrainAs(refDate, remember(refDateTitle) { constraint5(refDateTitle) }),
                text = result.date,
                style = Extension.h7(NotoSansMedium),
                color = colorResource(id = R.color.brand_brown)
            )
            // Mirrors the date pair, keyed on the divider and refTime.
            Text(
                modifier = Modifier.constrainAs(refTimeTitle, remember(refDivider, refTime) { constraint6(refDivider, refTime) }),
                text = stringResource(R.string.signup_time),
                style = Extension.h9(NotoSans),
                color = colorResource(id = R.color.neutral_60)
            )
            Text(
                modifier = Modifier.constrainAs(refTime, remember(refTimeTitle) { constraint7(refTimeTitle) }),
                text = result.duration,
                style = Extension.h7(NotoSansMedium),
                color = colorResource(id = R.color.brand_brown)
            )


            // SideEffect runs after each committed composition; the effect object is remembered
            // only by scope and channel, so a change to start or end alone keeps the existing
            // instance.
            SideEffect(
                remember(scope, channel) { CheckInResultConstraintSideEffect(scope, start, end, channel) }
            )
        }
    }
}
