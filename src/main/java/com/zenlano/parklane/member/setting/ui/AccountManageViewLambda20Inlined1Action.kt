/*
 * Runs with no arguments, building a RawConstraintSet from a clone of the scope's container and
 * either filling the shared start and end states or sending the set through the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.setting.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class AccountManageViewLambda20Inlined1Action(
  public val scope: ConstraintLayoutScope,
  public val start: MutableState<RawConstraintSet?>,
  public val end: MutableState<RawConstraintSet?>,
  public val channel: Channel<RawConstraintSet>,
) : () -> Unit {
  // First pass stores the constraints as both start and end; later passes are sent to the channel
  override fun invoke() {
    val constraintSet = RawConstraintSet(scope.containerObject.clone())
    // From this callback, start and end are written only while one of them is null; after that
    // every snapshot goes to the channel.
    if (start.value == null || end.value == null) {
      start.value = constraintSet
      end.value = start.value
    } else {
      channel.trySend(constraintSet)
    }
  }
}
