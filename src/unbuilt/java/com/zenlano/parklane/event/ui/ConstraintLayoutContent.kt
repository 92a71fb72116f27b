/*
 * Builds the sign-up date, time, divider and people count content for a ConstraintLayout and,
 * after each composition, captures the resulting constraints as a RawConstraintSet. Composing
 * writes contentTracker, marks the composition source as content while it is still Unknown, resets
 * the scope and creates seven references. The four date and time Texts use constraint objects kept
 * with remember, each keyed on a reference, while the divider and count row constrain inline. The
 * SideEffect then copies the scope's container into a set: the first run stores it in start and
 * end, later runs send it to channel.
 */
package com.zenlano.parklane.event.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

class SignUpInfoConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val dateInlined: String,
    private val timeInlined: String,
    private val signUpCountInlined: String,
) : @Composable () -> Unit {

    @Composable
    operator override fun invoke() {
        contentTracker.value = Unit

        // Only a source still Unknown is claimed as Content; a source already set is left
        // unchanged.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        with (scope) {
            // Clears the previous pass's state in the scope before new references are created.
            reset()

            // Here date and time are layout references; the text shown comes from dateInlined and
            // timeInlined.
            val (dateLabel, date, timeLabel, time, divider, signUpPeopleCountLabel, signUpCount) = createRefs()

            // remember keeps one constraint object while its key reference stays the same, and
            // builds a new one when that reference changes.
            val dateLabelConstraint = remember(date) { SignUpDateLabelConstraint(date) }
            Text(
                modifier = Modifier.constrainAs(dateLabel) {
                    dateLabelConstraint(this)
                },
                text = stringResource(R.string.signup_date),
                color = colorResource(R.color.neutral_60),
                style = Extension.h9(notoSans),
            )

            val dateValueConstraint = remember(dateLabel) { DateValueConstraint(dateLabel) }
            Text(
                modifier = Modifier.constrainAs(date) {
                    dateValueConstraint(this)
                },
                text = dateInlined,
                color = colorResource(R.color.brand_brown),
                style = Extension.h7(NotoSansMedium),
            )

            val timeLabelConstraint = remember(time) { TimeLabelConstraint(time) }
            Text(
                modifier = Modifier.constrainAs(timeLabel) {
                    timeLabelConstraint(this)
                },
                text = stringResource(R.string.signup_time),
                color = colorResource(R.color.neutral_60),
                style = Extension.h9(NotoSans),
            )

            val timeValueConstraint = remember(timeLabel) { TimeValueConstraint(timeLabel) }
            Text(
                modifier = Modifier.constrainAs(time) {
                    timeValueConstraint(this)
                },
                text = timeInlined,
                color = colorResource(R.color.brand_brown),
                style = Extension.h7(NotoSansMedium),
            )

            Spacer(
                modifier = Modifier
                    .constrainAs(divider) {
                        // Centering links the divider to both parent edges, and fillToConstraints
                        // makes its width span between them.
                        centerHorizontallyTo(parent)
                        // No margin here; the 12dp vertical padding supplies the gap above and
                        // below the 1dp line.
                        top.linkTo(date.bottom)
                        width = Dimension.fillToConstraints
                    }
                    .padding(vertical = 12.dp)
                    .height(1.dp)
                    .background(color = colorResource(R.color.neutral_10))
            )

            Text(
                modifier = Modifier.constrainAs(signUpPeopleCountLabel) {
                    // Label and count share the divider's bottom as their top, the label at the
                    // parent start and the count at the parent end.
                    top.linkTo(divider.bottom)
                    start.linkTo(parent.start)
                },
                text = stringResource(R.string.signup_people_count),
                color = colorResource(R.color.neutral_60),
                style = Extension.h9(NotoSans),
            )

            Text(
                modifier = Modifier.constrainAs(signUpCount) {
                    top.linkTo(divider.bottom)
                    end.linkTo(parent.end)
                },
                text = signUpCountInlined,
                color = colorResource(R.color.brand_brown),
                style = Extension.h7(NotoSansMedium),
            )

            SideEffect {
                // Cloning gives the stored set its own copy of the container, apart from the scope
                // that is reset on the next composition.
                val rawConstraintSet = RawConstraintSet(containerObject.clone())
                // Once both sets exist, later updates go through the channel
                if (start.value != null && end.value != null) {
                    // trySend returns without suspending, so this side effect never waits on the
                    // receiver; its result is not checked.
                    channel.trySend(rawConstraintSet)
                    return@SideEffect
                }

                // On the first run start and end both get the same captured set, which sends every
                // later run down the channel branch.
                start.value = rawConstraintSet
                end.value = start.value
            }
        }


    }
}
