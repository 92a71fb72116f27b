/*
 * Handles each edit of the old-password field by storing the new text and marking the field valid.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.runtime.MutableState

internal class OriginPwdTextChangeListener(
    private val originPwdIsRegex: MutableState<Boolean>,
    private val originPwd: MutableState<String>
) : (String) -> Unit {
    override fun invoke(str: String) {
        // Reset on every keystroke, so an error set earlier disappears as soon as the user types.
        originPwdIsRegex.value = true
        originPwd.value = str
    }
}
