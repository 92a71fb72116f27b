/*
 * Suspending wrapper that asks the given FocusRequester for focus.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.ui.focus.FocusRequester

suspend fun requestTransactionFocus(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}
