/*
 * Snapshots the layout scope's current constraint container into a RawConstraintSet each time it
 * is invoked. The first snapshot seeds both the start and end states with the same set. Later
 * snapshots are queued on the channel with trySend, which never suspends, so a send that fails is
 * dropped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class CustomToastConstraintSetUpdate(
        private val scope: ConstraintLayoutScope,
        private val start: MutableState<RawConstraintSet?>,
        private val end: MutableState<RawConstraintSet?>,
        private val channel: Channel<RawConstraintSet>
    ) : () -> Unit {
        override fun invoke() {
            val nextConstraintSet = RawConstraintSet(scope.containerObject.clone())
            if (start.value == null || end.value == null) {
                start.value = nextConstraintSet
                end.value = start.value
            } else {
                channel.trySend(nextConstraintSet)
            }
        }
    }
