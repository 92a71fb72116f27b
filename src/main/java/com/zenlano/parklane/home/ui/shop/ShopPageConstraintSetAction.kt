/*
 * Copies the current constraints of a ConstraintLayoutScope's container into a RawConstraintSet
 * when invoked with no arguments. Until start and end both hold a value, the copy seeds both;
 * after that, every new copy is offered to the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ShopPageConstraintSetAction(
    val scope: ConstraintLayoutScope,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    val channel: Channel<RawConstraintSet>,
) : Function0<Unit> {
    override fun invoke() {
        // Snapshot the current constraints; the first snapshot seeds both start and end.
        val rawConstraintSet: RawConstraintSet =
            RawConstraintSet(this.scope.containerObject.clone())
        // If only one slot is set, both are overwritten here, not just the null one.
        if (this.start.value != null && this.end.value != null) {
            this.channel.trySend(rawConstraintSet)
        } else {
            this.start.value = rawConstraintSet
            // end reads start back, so both hold the same instance.
            this.end.value = this.start.value
        }
    }
}
