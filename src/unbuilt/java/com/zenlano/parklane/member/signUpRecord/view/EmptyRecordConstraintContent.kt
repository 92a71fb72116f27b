/*
 * Builds an empty-state layout in a ConstraintLayout scope: an image at the top, a message under
 * it, and a full-width button 20dp further down that leaves the activity with the news route. Each
 * composition writes the tracker state, then resets the scope and recreates its references. After
 * commit, ConstraintSetCapture takes a clone of the resulting constraints. It seeds the start and
 * end states the first time and sends later snapshots to the channel.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

class EmptyRecordConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val activity: SignUpRecordListActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is promoted to Content; any other value already set is left
        // untouched.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        with(scope) {
            // Reset runs before createRefs so the constraints are declared anew on every
            // composition.
            reset()

            val (img, text, btn) = createRefs()

            Image(
                modifier =
                    Modifier.constrainAs(
                        ref = img,
                        constrainBlock = remember {
                            ImageCenterConstraints
                        }
                    ),
                painter = painterResource(R.drawable.img_empty),
                contentDescription = null
            )

            Text(
                modifier =
                    Modifier.constrainAs(
                        ref = text,
                        constrainBlock = remember(img) {
                            TextBelowReferenceConstraints(img)
                        }
                    ),
                text = stringResource(R.string.will_start_soon_empty),
                color = colorResource(R.color.neutral_60),
                textAlign = TextAlign.Center,
                style = with(Extension) { notoSans.h9() }
            )

            // Constrained under text, so image, text and button stack from top to bottom.
            ParklanePrimaryBtn(
                modifier =
                    Modifier.constrainAs(
                        ref = btn,
                        constrainBlock = remember(text) {
                            FillBelowReferenceConstraints(text)
                        }
                    ),
                text = stringResource(R.string.look_news),
                onClick = remember(activity) { FinishWithNewsRouteAction(activity) }
            )

            // Keyed on scope and channel only, so start and end come from the first composition
            // that had those keys.
            val capture =
                remember(scope, channel) { ConstraintSetCapture(scope, start, end, channel) }
            // SideEffect runs the capture after every successful composition, so each snapshot
            // reflects the constraints just declared.
            SideEffect(capture)
        }
    }
}
