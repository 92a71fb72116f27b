/*
 * Captures the current constraints of a ConstraintLayout scope as a RawConstraintSet. The first
 * capture fills both the start and end states; each later one goes out on the channel. The
 * file-level suppression lets this code reach library members that are not normally visible, such
 * as RawConstraintSet and containerObject.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.voucher.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class VoucherListConstraintSetTrigger(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // Cloning freezes the snapshot, so later edits to the scope's container do not change a
        // set that has already been stored or sent.
        val newConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // The else branch sets start and end together, so both are null until the first call and
        // both are non-null after it.
        if (start.value != null && end.value != null) {
            // trySend does not suspend, so invoke can run as a plain non-suspending call; its
            // result is ignored.
            channel.trySend(newConstraintSet)
        } else {
            start.value = newConstraintSet
            end.value = start.value
        }
    }
}
