/*
 * Turns the constraint layout scope's current container into a RawConstraintSet and routes it.
 * Until both start and end hold a set, the new set seeds them; after that, each set is offered to
 * the channel. The file-level suppressions allow access to library members that are otherwise
 * hidden.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.point.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

internal class PointHistoryRegisterSet(
    val scope: ConstraintLayoutScope,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    val channel: kotlinx.coroutines.channels.Channel<androidx.constraintlayout.compose.RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val layoutSet = RawConstraintSet(scope.containerObject.clone())
        // The first pass seeds both states; later passes hand the new set to the channel
        if (start.value != null && end.value != null) {
            // trySend does not suspend, so it can run from this plain, non-suspending invoke.
            channel.trySend(layoutSet)
        } else {
            start.value = layoutSet
            end.value = start.value
        }
    }
}
