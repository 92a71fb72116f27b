@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

/**
 * Clones the current ConstraintSet of [scope]. Until [start] and [end] are both set,
 * the clone is stored in them; afterwards it is sent through [channel].
 */
internal class AlertDialogConstraintSetSync(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // The clone is taken on every call, so later edits to the scope's container do not change
        // a set already stored or sent.
        val set = RawConstraintSet(scope.containerObject.clone())
        // Once both states are filled, later sets go only to the channel and the states stay
        // unchanged.
        if (start.value != null && end.value != null) {
            channel.trySend(set)
            return
        }
        // On the first call, start and end both receive the same clone.
        start.value = set
        end.value = start.value
    }
}
