/*
 * Takes a snapshot of the layout scope's constraints and routes it. The first snapshot seeds both
 * the start and end states, and each later snapshot is offered to the channel for a consumer. The
 * content class runs it through SideEffect, so it fires after each composition that declared the
 * constraints.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.setting.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class BirthdayConstraintSideEffect(
    private val scope : ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {

    override fun invoke() {

        val constraintSet =
            RawConstraintSet(
                scope.containerObject.clone()
            )

        // The first set initializes both states; later ones are sent through the channel.
        if (start.value == null || end.value == null) {
            start.value = constraintSet
            end.value = start.value
        } else {
            // trySend never suspends, so if the channel is full or closed this set is dropped
            // instead of blocking the side effect.
            channel.trySend(constraintSet)
        }
    }
}
