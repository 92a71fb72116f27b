/*
 * Takes a snapshot of the constraint layout scope's container each time it is invoked. It either
 * fills the empty start and end states or offers the snapshot to the channel for a consumer. The
 * file-level suppressions let it reference library members hidden from normal callers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.scan.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class ScanQrCodeActivityViewConstraintUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {

    override fun invoke() {
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        // The first snapshot seeds both states; later ones are queued on the channel.
        if (start.value == null || end.value == null) {
            start.value = constraintSet
            // End takes start's value, so both states hold the same snapshot instance until a
            // later update replaces one of them.
            end.value = start.value
        } else {
            // trySend never suspends, so a snapshot is dropped without notice if the channel
            // cannot take it.
            channel.trySend(constraintSet)
        }
    }
}
