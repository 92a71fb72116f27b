@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.member

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Action that clones the current container object into a constraint set.
 *
 * While [start] or [end] is still unset, the snapshot becomes the value of both.
 * Once both are set, each new snapshot is sent to [channel] instead.
 */
internal class ConstraintSetCaptureActionNested(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    /**
     * Any null state resets both, so a half-cleared pair is refilled from this one snapshot.
     */
    override fun invoke() {
        val snapshot = RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = snapshot
            // Both states hold the same instance until a later snapshot is sent.
            end.value = start.value
        } else {
            // trySend never suspends; its result is ignored, so a snapshot the channel refuses is
            // dropped.
            channel.trySend(snapshot)
        }
    }
}
