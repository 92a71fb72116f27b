/*
 * Publishes a snapshot of the constraint layout scope as a RawConstraintSet each time it runs as a
 * side effect. The first call stores that one set in both the start and end states. Once both hold
 * a value, every later snapshot goes to the channel instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ShopFilterViewLambda18(
    @JvmField val scope: ConstraintLayoutScope,
    @JvmField val start: MutableState<RawConstraintSet?>,
    @JvmField val end: MutableState<RawConstraintSet?>,
    @JvmField val channel: Channel<RawConstraintSet>,
) : Function0<Unit> {
    override fun invoke() {
        // Wraps a clone, so the published set is a separate object from the scope's live
        // container.
        val set = RawConstraintSet(scope.containerObject.clone())
        // Once both states hold a set, further changes are sent through the channel
        if (start.value != null && end.value != null) {
            channel.trySend(set)
            return
        }
        start.value = set
        end.value = start.value
    }
}
