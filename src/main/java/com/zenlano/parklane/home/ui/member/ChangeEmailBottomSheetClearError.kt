/*
 * Callback that resets validation feedback by setting isRegex back to true and emptying errorMsg.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.runtime.MutableState

private class ChangeEmailBottomSheetClearError(
    private val isRegex: MutableState<Boolean>,
    private val errorMsg: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        isRegex.value = true
        errorMsg.value = ""
    }
}
