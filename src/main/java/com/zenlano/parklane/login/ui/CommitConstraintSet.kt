/*
 * Run as a side effect, this copies the scope's constraint container into a new RawConstraintSet
 * and routes it: the first snapshot fills start and end, and later ones go into the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class CommitConstraintSet(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // Once both sets are known, later sets are handed over through the channel
        if (start.value != null && end.value != null) {
            channel.trySend(rawConstraintSet)
        } else {
            // Both states get the same snapshot, so on the next call neither is null and the
            // channel branch is taken.
            start.value = rawConstraintSet
            end.value = start.value
        }
    }
}
