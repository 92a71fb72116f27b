// RawConstraintSet and containerObject are library-internal
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.voucher.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel
import kotlin.Unit

// Stores the first snapshot of the constraints as both start and end; later snapshots are sent to the channel
internal class VoucherListSetConstraintsAction(
  private val scope: ConstraintLayoutScope,
  private val start: MutableState<RawConstraintSet?>,
  private val end: MutableState<RawConstraintSet?>,
  private val channel: Channel<RawConstraintSet>
) : Function0<Unit> {
  override fun invoke() {
    // Cloned so later edits to the container do not change this snapshot.
    val rawConstraintSet: RawConstraintSet = RawConstraintSet(scope.containerObject.clone())
    when  {
      start.value == null || end.value == null -> {
        start.value = rawConstraintSet
        // End gets the same instance as start, so the first layout has no transition.
        end.value = start.value
      }
      else -> channel.trySend(rawConstraintSet)
    }
  }
}
