/*
 * Composable content for a ConstraintLayout that shows a sign-up confirmation: a centered session
 * name, a padded panel with date, time and sign-up count rows, and a confirm button. Each run
 * marks the tracker, claims the composition source if it is still unknown, and resets the scope
 * before creating references. After composition it snapshots the scope's constraint state. The
 * first snapshot seeds both start and end, and every later one is sent through the channel.
 */
package com.zenlano.parklane.event.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSansMedium
import com.zenlano.parklane.base.style.notoSansRegular
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension.b4
import com.zenlano.parklane.util.Extension.body
import com.zenlano.parklane.util.Extension.h7
import kotlinx.coroutines.channels.Channel

/**
 * start and end stay null until the first side effect sets both; from then on they are not
 * reassigned here, and snapshots go to channel instead.
 */
private class SignUpConfirmConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val sessionName: String,
    private val signUpConfirmAction: () -> Unit,
    private val date: String,
    private val time: String,
    private val signUpCount: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit // Reassign so readers of the tracker recompose in this pass
        // Only Unknown is replaced by Content; a source that is already set is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        with(scope) {
            // Reset runs before createRefs so each recomposition declares its references and
            // constraints anew in the same scope.
            reset()
            // Destructuring order decides which reference becomes the title, the panel and the
            // button.
            val (tvSessionName, clSignUpConfirm, signUpBtn) = createRefs()
            Text(
                modifier = Modifier
                    .constrainAs(tvSessionName) {
                        centerHorizontallyTo(parent)
                        // Title is centered horizontally, 24.dp below the parent's top.
                        top.linkTo(parent.top, margin = 24.dp)
                    }
                    .padding(horizontal = 5.dp),
                text = sessionName,
                color = colorResource(R.color.neutral),
                style = notoSansMedium.h7(),
            )
            // Nested layout has its own scope, so parent inside its content means this panel, not
            // the outer layout.
            ConstraintLayout(modifier = Modifier
                .constrainAs(clSignUpConfirm) {
                    centerHorizontallyTo(parent)
                    top.linkTo(tvSessionName.bottom, margin = 24.dp)
                    // centerHorizontallyTo ties start and end to the parent, so fillToConstraints
                    // stretches the panel across that width. Background comes before padding, so
                    // the 16.dp inset is colored too.
                    width = Dimension.fillToConstraints
                }
                .background(color = colorResource(id = R.color.brand_brown_5))
                .padding(16.dp),
                content = {
                    val (
                        tvDate,
                        tvDateVal,
                        tvTime,
                        tvTimeVal,
                        tvSignUpCount,
                        tvSignUpCountVal,
                    ) = createRefs()
                    Text(
                        modifier = Modifier.constrainAs(tvDate, DateValueConstraints(tvDateVal)),
                        text = stringResource(id = R.string.date),
                        style = notoSansRegular.b4(),
                        color = colorResource(R.color.neutral_50)
                    )
                    Text(
                        modifier = Modifier.constrainAs(
                            tvDateVal,
                            DateConstraints(tvDate)
                        ),
                        text = date,
                        style = notoSansRegular.body(),
                        color = colorResource(R.color.neutral),
                    )
                    Text(
                        modifier = Modifier.constrainAs(tvTime, TimeValueConstraints(tvTimeVal)),
                        text = stringResource(id = R.string.time),
                        style = notoSansRegular.b4(),
                        color = colorResource(R.color.neutral_50)
                    )
                    Text(
                        modifier = Modifier.constrainAs(
                            tvTimeVal,
                            TimeConstraints(tvTime)
                        ),
                        text = time,
                        style = notoSansRegular.body(),
                        color = colorResource(R.color.neutral),
                    )
                    Text(
                        modifier = Modifier.constrainAs(tvSignUpCount) {
                            // Sign-ups label sits 24.dp below the date label, on the left edge.
                            top.linkTo(tvDate.bottom, margin = 24.dp)
                            start.linkTo(parent.start)
                        },
                        text = stringResource(id = R.string.sign_ups),
                        style = notoSansRegular.b4(),
                        color = colorResource(R.color.neutral_50)
                    )
                    Text(
                        modifier = Modifier.constrainAs(tvSignUpCountVal) {
                            // Count value follows the right-hand column, 24.dp below the time
                            // value. Because the time label's start is tied to the time value's
                            // start, the time label lines up with that column.
                            top.linkTo(tvTimeVal.bottom, margin = 24.dp)
                            end.linkTo(parent.end)
                        },
                        text = signUpCount,
                        style = notoSansRegular.body(),
                        color = colorResource(R.color.neutral),
                    )
                },
            )
            // The panel reference is passed so the button is placed relative to the panel. The
            // button is always enabled and forwards each click to signUpConfirmAction.
            ParklanePrimaryBtn(
                text = stringResource(id = R.string.signup_confirm),
                modifier = Modifier.constrainAs(signUpBtn, ButtonConstraints(clSignUpConfirm)),
                enabled = true,
                onClick = { signUpConfirmAction() },
            )
            // SideEffect runs after each successful composition, so the snapshot sees the
            // constraints declared in this pass.
            SideEffect {
                // Wraps a clone of the scope's container object, taken after this pass has
                // declared its constraints.
                val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
                // Both set means the first snapshot is already stored. trySend does not suspend,
                // and its result is ignored, so a snapshot the channel cannot accept is dropped.
                if (start.value != null && end.value != null) {
                    channel.trySend(rawConstraintSet)
                } else {
                    // On the first pass both states receive the same snapshot object.
                    start.value = rawConstraintSet
                    end.value = start.value
                }
            }
        }
    }
}
