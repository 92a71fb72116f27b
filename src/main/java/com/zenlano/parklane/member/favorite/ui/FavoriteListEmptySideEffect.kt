@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.favorite.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

// The first pass seeds both states; later passes send the new constraint set through the channel
internal fun FavoriteListEmptySideEffect(
    scope: ConstraintLayoutScope,
    start: MutableState<Any?>,
    end: MutableState<Any?>,
    channel: Channel<Any>,
): () -> Unit = {
    val constraintSet = RawConstraintSet(scope.containerObject.clone())
    if (start.value == null || end.value == null) {
        // Both states end up holding the same set object until a later pass sends a different one.
        start.value = constraintSet
        end.value = start.value
    } else {
        // trySend never suspends; if the channel is full or closed, this set is dropped.
        channel.trySend(constraintSet)
    }
}
