@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

/**
 * Captures the current constraint set: the first one becomes both start and end,
 * later ones are sent to the channel.
 */
internal class ShopInfoPhoneSnapshotAction(
    val scope: ConstraintLayoutScope,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    val channel: Channel<RawConstraintSet>
) : () -> Unit {

    override fun invoke() {
        // The container is cloned because reset() on the next composition would otherwise change
        // this captured set.
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        // If either state is still unset, both start and end receive the same instance; this call
        // then sends nothing to the channel.
        if (start.value == null || end.value == null) {
            start.value = constraintSet
            end.value = start.value
        } else {
            // trySend does not suspend; if the channel cannot take the set, it is dropped.
            channel.trySend(constraintSet)
        }
    }
}
