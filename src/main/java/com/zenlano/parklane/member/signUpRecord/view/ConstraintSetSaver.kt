/*
 * Snapshots the layout container's constraints into a RawConstraintSet: the first snapshot seeds
 * both start and end, and later snapshots go to the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class ConstraintSetSaver(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val rawSet = RawConstraintSet(scope.containerObject.clone())
        // If either state is still null, both states are reset to this one snapshot.
        if (start.value == null || end.value == null) {
            start.value = rawSet
            end.value = start.value
        } else {
            // trySend never suspends; a full or closed channel drops the set.
            channel.trySend(rawSet)
        }
    }
}
