/*
 * Snapshots the layout scope's current container object into a RawConstraintSet each time it runs.
 * The first snapshot seeds both $start and $end; once both are non-null, later snapshots are
 * offered to $channel instead.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.channels.Channel

public class ConstraintSetCapture(
    private val `$scope`: ConstraintLayoutScope,
    private val `$start`: MutableState<RawConstraintSet?>,
    private val `$end`: MutableState<RawConstraintSet?>,
    private val `$channel`: Channel<RawConstraintSet>,
) : Lambda<Unit>(0), Function0<Unit> {
  public override operator fun invoke(): Unit {
    val set = RawConstraintSet(`$scope`.containerObject.clone())
    // Once both sets exist, further changes are sent through the channel instead
    if (`$start`.value != null && `$end`.value != null) {
      // trySend does not suspend; if the channel cannot take the set now, this snapshot is
      // dropped.
      `$channel`.trySend(element = set)
    } else {
      `$start`.value = set
      // $end receives the same set object as $start, so the two begin identical.
      `$end`.value = `$start`.value
    }
  }
}
