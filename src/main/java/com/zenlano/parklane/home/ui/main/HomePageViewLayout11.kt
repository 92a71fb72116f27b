/*
 * Takes the layout scope's current constraint description as a RawConstraintSet built from a clone
 * and routes it. The first snapshot seeds both the start and end states, and later snapshots go to
 * a channel. Visibility checks are suppressed so that these library-internal types can be used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.main

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class HomePageViewLayout11(
  private val scope: ConstraintLayoutScope,
  private val start: MutableState<RawConstraintSet?>,
  private val end: MutableState<RawConstraintSet?>,
  private val channel: Channel<RawConstraintSet>,
) : Function0<Unit> {
  override fun invoke() {
    val state = RawConstraintSet(scope.containerObject.clone())
    // If either state is null, both are reset to one snapshot: a first call sets start = end = S1,
    // and a second call sends S2.
    if (start.value == null || end.value == null) {
      start.value = state
      end.value = start.value
    } else {
      // trySend never suspends, and its result is ignored, so a snapshot the channel rejects is
      // dropped.
      channel.trySend(state)
    }
  }
}
