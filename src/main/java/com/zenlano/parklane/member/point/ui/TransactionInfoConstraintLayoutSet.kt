/*
 * Builds a RawConstraintSet from the layout scope's container on each call, seeding the start and
 * end states on the first call and afterward handing new sets to the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.point.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class TransactionInfoConstraintLayoutSet(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    
    override fun invoke() {
        updateConstraints()
    }

    // Once both sets are initialized, further updates go through the channel
    private fun updateConstraints() {
        // A new set is built on every call, before choosing where it goes.
        val set = RawConstraintSet(scope.containerObject.clone())
        // If either state is still null, both are reset from this set rather than sending it.
        if (start.value != null && end.value != null) {
            channel.trySend(set)
        } else {
            start.value = set
            // end receives the same instance just stored in start.
            end.value = start.value
        }
    }
}
