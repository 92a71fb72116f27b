/*
 * Runs as a side effect after composition and snapshots the layout scope's container object into a
 * new RawConstraintSet. While start or end is still null, both are set to that same snapshot. Once
 * both exist, each later snapshot goes to the channel through trySend instead. trySend does not
 * suspend, and its result is ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.activateCard.view

import androidx.compose.runtime.MutableState

internal class ActivateCardActivityReverseImagePreviewInlinedConstraintLayout1Lambda1(
    @JvmField val scope: androidx.constraintlayout.compose.ConstraintLayoutScope,
    @JvmField val start: MutableState<androidx.constraintlayout.compose.RawConstraintSet?>,
    @JvmField val end: MutableState<androidx.constraintlayout.compose.RawConstraintSet?>,
    @JvmField val channel: kotlinx.coroutines.channels.Channel<androidx.constraintlayout.compose.RawConstraintSet>,
) : Function0<Unit> {
    override operator fun invoke() {
        val newConstraintSet = androidx.constraintlayout.compose.RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = newConstraintSet
            end.value = start.value
        } else {
            // Both states are already set, so the new set is handed to the channel instead.
            channel.trySend(newConstraintSet)
        }
    }
}
