/*
 * Writes every text change into checkPwdState, replacing the previous value, so anything reading
 * that state sees the latest input.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableState

public class CheckPwdTextChangeAction(
    private val checkPwdState: MutableState<String>,
) : Function1<String, Unit> {
  public override operator fun invoke(text: String): Unit {
    checkPwdState.value = text
  }
}
