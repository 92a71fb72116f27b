/*
 * Asks the held FocusRequester for focus from a coroutine; the requester must already be attached
 * to a composed focus target.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

public class FocusRequestAction(
    private val focusRequester: FocusRequester,
) {
  public suspend operator fun invoke(coroutineScope: CoroutineScope): Unit =
      focusRequester.requestFocus()
}
