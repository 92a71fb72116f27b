/*
 * Snapshots the layout scope's current container as a raw constraint set. The first snapshot seeds
 * both the start and end states. Once both hold a value, later snapshots go to the channel
 * instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ShopPagePlaceHolderConstraintSet(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // On the first call both states are null, so the else branch runs.
        if (start.value != null && end.value != null) {
            channel.trySend(set)
        } else {
            start.value = set
            // end receives the same instance just stored in start.
            end.value = start.value
        }
    }
}
