/*
 * Snapshots a ConstraintLayout scope's current constraint state and stores it either in a
 * start/end state pair or in a channel. The file-level suppression allows access to library
 * members that are not normally visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

import android.annotation.SuppressLint
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

// The first constraint set initializes start and end; later ones are sent through the channel
private class ConstraintSetChannelUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {

    @SuppressLint("RestrictedApi")
    override fun invoke() {
        val constraints = RawConstraintSet(scope.containerObject.clone())
        // trySend never suspends, and its result is ignored, so a snapshot is dropped if the
        // channel is full or closed.
        if (start.value != null && end.value != null) channel.trySend(constraints)
        else {
            start.value = constraints
            // end gets the same instance as start, so both describe identical constraints until
            // later snapshots arrive through the channel.
            end.value = start.value
        }
    }
}
