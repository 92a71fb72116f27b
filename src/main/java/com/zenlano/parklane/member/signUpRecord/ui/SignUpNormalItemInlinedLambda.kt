/*
 * Snapshots the ConstraintLayout scope's current constraints into a RawConstraintSet on each call.
 * The first snapshot seeds both shared states. Once both states are set, later snapshots are
 * pushed to the channel instead. The suppression gives access to library-internal members such as
 * containerObject.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class SignUpNormalItemInlinedLambda(
    private val scope: ConstraintLayoutScope,
    private var start: MutableState<RawConstraintSet?>,
    private var end: MutableState<RawConstraintSet?>,
    private val constraintChannel: Channel<RawConstraintSet?>
) : () -> Unit {
    override fun invoke() {
        // Cloning gives each snapshot its own copy of the constraints.
        val set = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            // trySend does not suspend, and the result it returns is not checked here.
            constraintChannel.trySend(set)
        } else {
            start.value = set
            // Both states end up holding the same set object.
            end.value = start.value
        }
    }
}
