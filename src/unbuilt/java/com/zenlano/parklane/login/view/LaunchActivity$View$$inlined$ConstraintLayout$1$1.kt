/*
 * Captures the layout's constraints after each composition: the first run stores one snapshot as
 * both start and end, and later runs send a new snapshot to the channel instead.
 */
package com.zenlano.parklane.login.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class `LaunchActivity$View$$inlined$ConstraintLayout$1$1`(
  val `$scope`: ConstraintLayoutScope,
  val `$start`: MutableState<RawConstraintSet?>,
  val `$end`: MutableState<RawConstraintSet?>,
  val `$channel`: Channel<RawConstraintSet>,
) : Function0<Unit> {
  override operator fun invoke() {
    // 首次记录约束集，之后的变化通过 channel 发送
    val constraintSet = RawConstraintSet(`$scope`.containerObject.clone())
    if (`$start`.value == null || `$end`.value == null) {
      `$start`.value = constraintSet
      `$end`.value = `$start`.value
    } else {
      `$channel`.trySend(constraintSet)
    }
  }
}
