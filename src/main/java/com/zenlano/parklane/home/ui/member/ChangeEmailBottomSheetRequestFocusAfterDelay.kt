/*
 * Suspends for 500 ms, then asks for focus; if the coroutine is cancelled during the wait, the
 * request never happens.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.focus.FocusRequester

import kotlinx.coroutines.delay

private suspend fun requestFocusAfterDelay(focusRequester: FocusRequester) {
    delay(500)
    focusRequester.requestFocus()
}
