/*
 * Takes constraint snapshots from a ConstraintLayoutScope: the first run fills the shared start
 * and end states, and each later run pushes a new set into the channel. The suppression lets this
 * file reach RawConstraintSet and containerObject, which the library does not expose publicly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.contactUs.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class ConstraintSetCapture(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())

        // The first set becomes both start and end; later sets are sent to the channel
        if (start.value != null && end.value != null) {
            // trySend does not suspend, so it can be called from this plain callback.
            channel.trySend(set)
        } else {
            start.value = set
            end.value = start.value
        }
    }
}
