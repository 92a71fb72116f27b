/*
 * Works as a callback that snapshots a constraint layout scope's constraints. The first call
 * stores one snapshot in both start and end, and later calls push each new snapshot into the
 * channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class ConstraintSetCapture(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
): () -> Unit {
    override fun invoke() {
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // Once both sets are known, later snapshots go through the channel
        if (start.value != null && end.value != null) {
            channel.trySend(rawConstraintSet)
            return
        }
        // This runs while either state is still null, as on the first call, and end then refers to
        // the same set as start.
        start.value = rawConstraintSet
        end.value = start.value
    }
}
