@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Sends a new constraint set built from the [scope] to the [channel].
 * While the [start] or [end] constraint set is still unset, both are initialized with it instead.
 */
internal class LoginDiversionConstraintSetLambda(
    val scope: ConstraintLayoutScope,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    val channel: Channel<RawConstraintSet>,
) : Function0<Unit> {
    override fun invoke() {
        // Snapshot the current constraints of the container
        val constraint = RawConstraintSet(scope.containerObject.clone())

        // Sent only once both sets exist; trySend never suspends, so a full or closed channel
        // drops it.
        if (start.value != null && end.value != null) channel.trySend(constraint)
        else {
            // Either being null resets both, even one already set.
            start.value = constraint
            end.value = start.value
        }
    }
}
