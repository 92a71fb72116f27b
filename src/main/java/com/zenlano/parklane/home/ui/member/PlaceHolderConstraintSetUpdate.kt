/*
 * Takes a snapshot of the layout scope's current constraints and either seeds both states with it
 * or sends it on the channel. The suppression lets it use internal ConstraintLayout members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.member

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

private class PlaceHolderConstraintSetUpdate(
    private val scope: ConstraintLayoutScope,
    private val startState: MutableState<RawConstraintSet?>,
    private val endState: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet?>
) : Function0<Unit> {
    override fun invoke() {
        // The set is built from a clone of the container object, not the object the scope itself
        // holds.
        val newConstraintSet = RawConstraintSet(
            scope.containerObject.clone()
        )
        val start = startState.value
        if (start != null) {
            val end = endState.value
            if (end != null) {
                // This path runs only when both states are already set. trySend does not suspend,
                // and its result is ignored, so a failed send drops this set.
                channel.trySend(newConstraintSet)
                return
            }
        }
        // If either state is null, both end up holding the same new instance.
        startState.value = newConstraintSet
        endState.value = startState.value
    }
}
