/*
 * Captures the ConstraintLayout container as a RawConstraintSet on each call. Until both start and
 * end hold a set, the capture seeds them with one shared instance, and if only one of them is null
 * both are seeded again. After that, each capture goes to the channel instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.favorite.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class ConstraintSetUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // The first snapshot seeds both states; later ones are sent through the channel
        if (start.value != null && end.value != null) {
            // trySend does not suspend, so invoke can run from plain, non-suspending callbacks.
            channel.trySend(set)
        } else {
            start.value = set
            end.value = start.value
        }
    }
}
