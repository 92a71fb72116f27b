/*
 * Used as a SideEffect callback, it snapshots the scope's constraints into a RawConstraintSet
 * built from a clone of the container object. The first snapshot fills both start and end. Later
 * snapshots are sent with trySend, which never suspends and reports failure instead of waiting.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.member

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

class ConstraintSetSnapshot(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val channel: Channel<Any?>
) : () -> Unit
{
    override fun invoke() {
        val copj = scope.containerObject.clone()
        val raw = RawConstraintSet(copj)
        // The first snapshot seeds both states; later ones go through the channel
        if (start.value == null || end.value == null) {
            start.value = raw
            end.value = raw
        } else {
            channel.trySend(raw)
        }
    }
}
