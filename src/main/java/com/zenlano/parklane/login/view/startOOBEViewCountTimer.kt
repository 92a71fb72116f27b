/*
 * Starts a timer that runs the countdown task with no delay, every 100 milliseconds.
 */
package com.zenlano.parklane.login.view

import androidx.compose.runtime.MutableState

import java.util.Timer

internal suspend fun startOOBEViewCountTimer(count: MutableState<Int>) {
  Timer().schedule(OOBEViewCountTimerTask(count), 0, 100)
}
