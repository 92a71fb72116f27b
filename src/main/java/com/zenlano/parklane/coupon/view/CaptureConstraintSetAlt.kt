/*
 * Side-effect callback that snapshots the constraints gathered in a ConstraintLayoutScope. The
 * file-level suppression lets it use library-internal types such as RawConstraintSet.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.coupon.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class CaptureConstraintSetAlt(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        // Wraps a clone rather than the live container object, because the scope is reset and
        // refilled on every composition.
        val param = RawConstraintSet(scope.containerObject.clone())
        // The first set becomes both start and end; later sets are queued on the channel
        if (start.value != null && end.value != null) {
            channel.trySend(param)
        } else {
            start.value = param
            end.value = start.value
        }
    }
}
