/*
 * Takes a snapshot of the ConstraintLayout scope's container as a RawConstraintSet each time it
 * runs. The first snapshot fills both start and end. Once both hold a value, each later snapshot
 * is sent to the channel instead, and the stored pair stays as it is.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ShopInfoCaptureConstraintSet(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(
            scope.containerObject.clone(),
        )
        // trySend does not suspend, so this works from the plain, non-suspending invoke that
        // SideEffect calls.
        if (start.value != null && end.value != null) {
            channel.trySend(set)
        } else {
            start.value = set
            end.value = start.value
        }
    }
}
