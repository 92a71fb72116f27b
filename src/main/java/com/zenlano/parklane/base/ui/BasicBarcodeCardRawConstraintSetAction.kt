/*
 * Snapshots the constraint layout container into a RawConstraintSet on each call. While start or
 * end is still null, the snapshot fills both; every later snapshot goes to the channel instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class BasicBarcodeCardRawConstraintSetAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : Function0<Unit> {
    override fun invoke() {
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())

        if (start.value == null || end.value == null) {
            // start or end constraint set is not initialized yet
            start.value = rawConstraintSet
            end.value = start.value
        } else {
            // trySend never suspends, so if the channel cannot take the snapshot right now it is
            // dropped.
            channel.trySend(rawConstraintSet)
        }
    }
}
