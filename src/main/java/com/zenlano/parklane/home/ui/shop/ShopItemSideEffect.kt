/*
 * Each run takes a new raw constraint set built from a clone of the scope's container object. Only
 * when both start and end hold a set does the snapshot go to the channel. trySend never suspends,
 * so a snapshot the channel cannot accept is not delivered.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Sends the scope's current constraint set, or seeds start and end with it on the first run.
 */
internal class ShopItemSideEffect(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val newSet = RawConstraintSet(scope.containerObject.clone())

        if (start.value != null && end.value != null) {
            channel.trySend(newSet)
        } else {
            start.value = newSet
            // Both states get the same first snapshot, so start and end begin with identical
            // constraints.
            end.value = start.value
        }
    }
}
