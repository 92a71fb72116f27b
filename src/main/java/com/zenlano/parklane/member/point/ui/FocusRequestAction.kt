/*
 * Callback that moves focus to the composable bound to the given FocusRequester.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.ui.focus.FocusRequester

class FocusRequestAction(private val focusRequester: FocusRequester) : () -> Unit {
    override fun invoke() {
        focusRequester.requestFocus()
    }
}
