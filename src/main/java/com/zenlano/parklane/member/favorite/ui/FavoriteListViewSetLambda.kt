/*
 * Records the layout's current constraints. The first snapshot seeds both the start and end
 * states, and later snapshots are offered to the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.favorite.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class FavoriteListViewSetLambda(
    val scope: ConstraintLayoutScope,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    val channel: Channel<RawConstraintSet>,
) : Function0<Unit> {
    override fun invoke(): Unit {
        val currentState = RawConstraintSet(scope.containerObject.clone())
        // Example: the first call, with both states null, stores snapshot A in start and end; a
        // second call sends snapshot B on the channel instead.
        if ((start.value != null) && (end.value != null)) {
            channel.trySend(currentState)
        } else {
            start.value = currentState
            end.value = start.value
        }
    }
}
