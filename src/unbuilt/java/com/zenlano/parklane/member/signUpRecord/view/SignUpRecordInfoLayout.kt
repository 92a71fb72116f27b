/*
 * Builds the constraint-layout content for one sign-up record: a ticket card, with optional
 * address and notice blocks in a column beneath it. Each invocation updates state it shares with
 * the surrounding layout in a fixed order. It marks the content tracker, sets the composition
 * source on the first pass, resets the scope and declares the constrained children. After
 * composition is applied, it resets the scope again, raises both flags and signals the channel.
 * Ticket callbacks send user actions to the activity, and two MutableState delegates hold the
 * typed write-off code and a flag the ticket flips.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.SignUpRecordInfo
import com.zenlano.parklane.member.signUpRecord.ui.SignUpInfoTicket
import kotlinx.coroutines.channels.Channel

class SignUpRecordInfoLayout(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Boolean>,
    private val end: MutableState<Boolean>,
    private val info: SignUpRecordInfo,
    private val activity: SignUpRecordInfoActivity,
    private val focusManager: FocusManager,
    private val scanCode: ManagedActivityResultLauncher<*, *>,
    private val writeOffCodeDelegate: MutableState<String>,
    private val showActivityInfoDelegate: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke() {
        // Mark the content as recomposed for the measure policy
        contentTracker.value = Unit
        // Only a pass that finds the source still Unknown moves it to Content; later passes leave
        // the current value alone.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting before createRefs makes the references below start fresh instead of piling up
        // across recompositions.
        scope.reset()

        with(scope) {
            val (ticket, activityInfo) = createRefs()

            // The empty constrain block adds no links for the ticket, so it acts as the anchor
            // that the column links to.
            SignUpInfoTicket(
                Modifier
                    .constrainAs(ref = ticket, constrainBlock = {})
                    .background(color = colorResource(id = R.color.white), shape = RoundedCornerShape(4.dp))
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                info,
                writeOffCodeDelegate.value,
                { first, second, third -> activity.onTicketAction(first, second, third) },
                { showActivityInfoDelegate.value = !showActivityInfoDelegate.value },
                {
                    // Focus is cleared first so an open text field gives up focus before the scan
                    // launcher starts.
                    focusManager.clearFocus()
                    activity.scan(scanCode)
                },
                { writeOffCodeDelegate.value = it },
                {
                    focusManager.clearFocus()
                    // Reads the delegate at click time, so write-off uses the latest code that was
                    // typed or set through the change callback.
                    activity.writeOff(info, writeOffCodeDelegate.value)
                },
            )

            Column(
                modifier = Modifier.constrainAs(activityInfo, constrainBlock = { top.linkTo(ticket.bottom) }),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The block appears only when an address exists. The first padding leaves a 24dp
                // gap outside the white_40 background, and the last padding sits inside it.
                info.activityAddress?.let { addr ->
                    ConstraintLayout(
                        modifier = Modifier
                            .padding(top = 24.dp)
                            .fillMaxWidth()
                            .background(color = colorResource(id = R.color.white_40))
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                    ) {
                        BasicText(text = addr)
                    }
                }

                // The notice block, with its own 24dp spacer, appears only when a notice exists;
                // if both values are null, the column stays empty.
                info.activityNotice?.let { notice ->
                    Spacer(modifier = Modifier.height(24.dp))

                    ConstraintLayout(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        BasicText(text = notice)
                    }
                }
            }
        }

        // Runs after each successful composition; trySend does not suspend, which fits this
        // non-suspending block.
        SideEffect {
            scope.reset()
            start.value = true
            end.value = true
            channel.trySend(Unit)
        }
    }
}
