/*
 * Builds a callback that copies the layout scope's current container constraints into a raw
 * constraint set, then fills both start and end state or sends to the channel. The file-level
 * suppression lets it reach library members hidden from other modules.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.event.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

// Stores the first constraint set in both states; later ones are sent to the channel
fun ConstraintSetSaver(
    scope: ConstraintLayoutScope,
    start: MutableState<ConstraintSet?>,
    end: MutableState<ConstraintSet?>,
    channel: Channel<ConstraintSet>
): () -> Unit = {
    val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
    if (start.value == null || end.value == null) {
        // If either state is null, both are reset, so start and end hold the same set object.
        start.value = rawConstraintSet
        end.value = start.value
    } else
        channel.trySend(rawConstraintSet)
}
