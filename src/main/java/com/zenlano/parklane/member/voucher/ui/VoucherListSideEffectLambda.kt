/*
 * Copies the scope's container object into a RawConstraintSet when invoked, using the same start,
 * end and channel logic as the effect in the content block.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.voucher.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class VoucherListSideEffectLambda(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // The first snapshot seeds both start and end; later ones go through the channel.
        RawConstraintSet(scope.containerObject.clone()).apply {
            // Either state being null counts as unseeded; both then hold this one object, so start
            // and end are equal.
            if (start.value == null || end.value == null) {
                start.value = this
                end.value = start.value
            } else {
                // trySend does not suspend, so this non-suspending callback can call it; its
                // result is not checked.
                channel.trySend(element = this)
            }
        }
    }
}
