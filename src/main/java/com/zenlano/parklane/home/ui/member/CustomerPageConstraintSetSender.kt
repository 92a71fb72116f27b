/*
 * Each call clones the layout scope's container into a RawConstraintSet; the first call seeds the
 * start and end states, and later calls send the snapshot to the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.member

import android.annotation.SuppressLint
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class CustomerPageConstraintSetSender(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    @SuppressLint("RestrictedApi")
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // Both states are non-null only after an earlier call has seeded them. trySend queues the
        // set without suspending.
        if (start.value != null && end.value != null) {
            channel.trySend(set)
        } else {
            start.value = set
            // end gets the same instance as start, not a second clone.
            end.value = start.value
        }
    }
}
