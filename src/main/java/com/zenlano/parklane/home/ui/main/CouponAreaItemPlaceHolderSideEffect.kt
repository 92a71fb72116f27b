@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.main

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class CouponAreaItemPlaceHolderSideEffect(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : Function0<Unit> {
    override fun invoke() {
        // The clone keeps this set unchanged when the shared scope is reset and rebuilt on the
        // next composition.
        val newEnd: RawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        when {
            // Both states are known: hand the new set to the channel.
            start.value != null && end.value != null -> {
                // trySend does not suspend inside the effect; if the channel cannot accept the set
                // now, it is lost.
                channel.trySend(newEnd)
            }
            // Otherwise the new set becomes both start and end state.
            else -> {
                start.value = newEnd
                // Both states end up holding one and the same instance.
                end.value = start.value
            }
        }
    }
}
