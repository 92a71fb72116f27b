/*
 * Counts a shared Compose state down by 100 on each timer tick.
 */
package com.zenlano.parklane.login.view

import androidx.compose.runtime.MutableState

import java.util.TimerTask

class OOBEViewCountTimerTask(private val count: MutableState<Int>) : TimerTask() {
  override fun run() {
    count.value = count.value - 100
  }
}
