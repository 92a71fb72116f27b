/*
 * Resets the shared countdown state to OOBEActivity.CHANGE_TIME before counting resumes.
 */
package com.zenlano.parklane.login.view

import androidx.compose.runtime.MutableState

internal suspend fun setOOBEViewCountTo5000(count: MutableState<Int>) {
  count.value = OOBEActivity.CHANGE_TIME
}
