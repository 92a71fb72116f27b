/*
 * Runs on each focus change of the field, setting the regex flag to true and clearing the error
 * message.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

public class CheckPwdFocusAction(
    private val `$checkPwdIsRegexState`: MutableState<Boolean>,
    private val `$checkErrorMsgState`: MutableState<String>,
) : Function1<FocusState, Unit> {
  /**
   * The focus state is never examined, so both gaining and losing focus trigger the reset.
   */
  public override operator fun invoke(it: FocusState): Unit {
    setCheckPwdIsRegex(`$checkPwdIsRegexState`, true)
    `$checkErrorMsgState`.value = ""
  }
}
