/*
 * Snapshots the constraints a ConstraintLayout scope currently holds and routes each snapshot
 * either to shared start/end state or to a channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetCapture(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // Cloning keeps the snapshot independent of later resets of the scope.
        val currentConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // The first snapshot seeds both states; later ones are sent through the channel.
        when {
            // If either state is null, both are reseeded with one shared instance.
            start.value == null || end.value == null -> {
                start.value = currentConstraintSet
                end.value = start.value
            }

            else -> {
                // trySend never suspends, and a snapshot the channel does not accept is dropped.
                channel.trySend(currentConstraintSet)
            }
        }
    }
}
