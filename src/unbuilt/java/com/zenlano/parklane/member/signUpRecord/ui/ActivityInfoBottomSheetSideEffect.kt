/*
 * Runs after composition and wraps a clone of the scope's constraint container, so the stored set
 * is a separate object from the container that the scope keeps editing.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

/**
 * Stores the first constraint set as both start and end; later ones are sent to the channel.
 */
class ActivityInfoBottomSheetSideEffect(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val endConstraintSet: RawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // If either state is null, both states are set to this snapshot. Otherwise trySend offers
        // it without suspending, and the result is not checked.
        if (start.value == null || end.value == null) {
            start.value = endConstraintSet
            end.value = start.value
        } else {
            channel.trySend(endConstraintSet)
        }
    }
}
