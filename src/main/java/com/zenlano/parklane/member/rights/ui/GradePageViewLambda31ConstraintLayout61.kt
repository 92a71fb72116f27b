/*
 * Snapshots a ConstraintLayoutScope's current constraints on each call, seeding the start and end
 * states once and handing later snapshots to a channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.rights.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class GradePageViewLambda31ConstraintLayout61(private val scope: ConstraintLayoutScope,
											  private val start: MutableState<RawConstraintSet?>,
											  private val end: MutableState<RawConstraintSet?>, private val channel:
											  Channel<RawConstraintSet>): Function0<Unit> {
  // The first constraint set becomes both start and end; later ones are sent to the channel
  override fun invoke() {
    // Cloning gives each snapshot its own container object.
    val constraintSet = RawConstraintSet(scope.containerObject.clone())
    if (start.value == null || end.value == null) {
      start.value = constraintSet
      end.value = start.value
    } else {
      // trySend never suspends and its result is ignored, so a snapshot the channel refuses is
      // dropped.
      channel.trySend(element = constraintSet)
    }
  }
}
