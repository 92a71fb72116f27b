/*
 * Captures the scope's current constraints as a RawConstraintSet. The first call stores the
 * snapshot as both start and end. Later calls, while both are set, send the snapshot to the
 * channel instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class ShopInfoConstraintSetLambda(
        private val scope: ConstraintLayoutScope,
        private val start: MutableState<RawConstraintSet?>,
        private val end: MutableState<RawConstraintSet?>,
        private val channel: Channel<RawConstraintSet>,
    ) : Function0<Unit> {
      override fun invoke() {
        // Cloning the container means the set holds its contents as of this call.
        val set = RawConstraintSet(scope.containerObject.clone())
        // Once both start and end are known, further snapshots go to the channel.
        if (start.value != null && end.value != null) {
          // trySend does not suspend, so this can run from a plain callback.
          channel.trySend(set)
          return
        }
        // Both states get the same snapshot, so from the next call on the channel branch is taken.
        start.value = set
        end.value = start.value
      }
    }
