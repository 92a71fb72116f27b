@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.main

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class CouponAreaItemSideEffect(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : Function0<Unit> {
    override fun invoke() {
        // The container is cloned so the sent set stays fixed when the scope is reset on the next
        // pass.
        val newEnd: RawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        when {
            // Both states are known: hand the new set to the channel.
            start.value != null && end.value != null -> {
                // trySend never suspends; if the channel cannot take the set right away, it is
                // dropped.
                channel.trySend(newEnd)
            }
            // Otherwise the new set becomes both start and end state.
            else -> {
                start.value = newEnd
                // End is read back from start, so both hold the same instance after the first
                // pass.
                end.value = start.value
            }
        }
    }
}
