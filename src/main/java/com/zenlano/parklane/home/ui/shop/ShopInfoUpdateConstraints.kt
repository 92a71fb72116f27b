/*
 * Snapshots the scope's container object into a RawConstraintSet. On a call where start or end is
 * still null, both states are set to that snapshot. Once both are set, each new snapshot is
 * offered to the channel with trySend, which does not suspend; the snapshot is dropped if the
 * channel cannot take it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ShopInfoUpdateConstraints(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : Function0<Unit> {

    override fun invoke() {
        val rawCons = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            channel.trySend(element = rawCons)
        } else {
            start.value = rawCons
            end.value = start.value
        }
    }
}
