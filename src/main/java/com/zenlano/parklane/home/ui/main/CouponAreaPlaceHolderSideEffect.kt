/*
 * Runs after composition to capture the layout scope's current container object as a
 * RawConstraintSet. The first capture goes into both start and end. Once both hold a value, each
 * later capture is offered to the channel instead. The trySend result is ignored, so a full or
 * closed channel loses that set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.main

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class CouponAreaPlaceHolderSideEffect(
    @JvmField
    val scope: ConstraintLayoutScope,
    @JvmField
    val start: MutableState<RawConstraintSet?>,
    @JvmField
    val end: MutableState<RawConstraintSet?>,
    @JvmField
    val channel: Channel<RawConstraintSet>
) : Function0<Unit> {
    override fun invoke() {
        val set = RawConstraintSet(this.scope.containerObject.clone())
        // Once both states hold a set, later sets are delivered through the channel
        if (this.start.value != null && this.end.value != null) {
            this.channel.trySend(set)
            return
        }
        this.start.value = set
        // end reads start back, so both states hold the same set instance.
        this.end.value = this.start.value
    }
}
