/*
 * Copies each text change into pwdState, replacing the previous value unchecked.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableState

public class PwdTextChangeAction(
    private val pwdState: MutableState<String>,
) : Function1<String, Unit> {
  public override operator fun invoke(text: String): Unit {
    pwdState.value = text
  }
}
