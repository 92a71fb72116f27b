/*
 * Publishes a copy of the scope's current constraints after composition. The first call seeds both
 * the start and end states, and every later call sends the copy to the channel instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

// Publishes the current constraint set; the first one seeds both the start and end states.
class ActivityInfoBottomSheetSideEffect(
    val scope: ConstraintLayoutScope,
    val start: MutableState<ConstraintSet?>,
    val end: MutableState<ConstraintSet?>,
    val channel: Channel<ConstraintSet>
) : Function0<Unit> {
    override fun invoke() {
        // Cloning the container means later changes to the scope don't alter a set that has
        // already been handed out.
        val applySet = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            // trySend returns at once without suspending.
            channel.trySend(applySet)
        } else {
            // Runs whenever either state is still null. Both states then hold the same instance.
            start.value = applySet
            end.value = start.value
        }
    }
}
