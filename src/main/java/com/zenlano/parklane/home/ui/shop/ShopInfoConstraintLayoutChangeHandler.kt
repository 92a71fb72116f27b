/*
 * Each time it is invoked, this handler copies the constraint layout scope's container object into
 * a new raw constraint set. The snapshot either seeds both the start and end states or is passed
 * on through the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class ShopInfoConstraintLayoutChangeHandler(private val scope: ConstraintLayoutScope,
                                            private val start: MutableState<RawConstraintSet?>,
                                            private val end: MutableState<RawConstraintSet?>,
                                            private val channel: Channel<RawConstraintSet>) : (() -> Unit) {
    override operator fun invoke() {
        val currentConstraintSet = RawConstraintSet(scope.containerObject.clone())
        val latestStart = start.value
        // Until both states hold a set, the snapshot fills both, so start and end begin as the
        // same set.
        if (latestStart == null || end.value == null) {
            start.value = currentConstraintSet
            end.value = start.value
        } else {
            // trySend does not suspend, so later snapshots can be queued from this plain,
            // non-suspending callback.
            channel.trySend(currentConstraintSet)
        }
    }
}
