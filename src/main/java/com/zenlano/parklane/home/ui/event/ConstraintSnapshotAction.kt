/*
 * Records a clone of the layout scope's container object as a RawConstraintSet. While start or end
 * has no snapshot yet, both are set to the same one. Otherwise the new snapshot is offered to the
 * channel with a non-suspending trySend.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.event

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class ConstraintSnapshotAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val new = RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = new
            end.value = start.value
        } else {
            channel.trySend(new)
        }
    }
}
