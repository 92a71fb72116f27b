/*
 * Each call snapshots the constraint scope's container as a RawConstraintSet for later layout
 * passes, and works as a plain no-argument callback; the suppression lets this file reach library
 * members that are otherwise invisible to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.setting.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

// The first call seeds both states; later calls send the new set through the channel.
internal class ApplyConstraintSet(
  private val scope: ConstraintLayoutScope,
  private val startState: MutableState<RawConstraintSet?>,
  private val endState: MutableState<RawConstraintSet?>,
  private val channel: Channel<RawConstraintSet>,
) : Function0<Unit> {
  public override fun invoke() {
    val currentState: RawConstraintSet = RawConstraintSet(scope.containerObject.clone())
    // If either state is still null, both are reset together, so one missing side is never filled
    // alone.
    if (startState.value == null || endState.value == null) {
      startState.value = currentState
      endState.value = startState.value
    } else {
      // trySend returns without suspending, so invoke can run from ordinary non-suspending code.
      channel.trySend(currentState)
    }
  }
}
