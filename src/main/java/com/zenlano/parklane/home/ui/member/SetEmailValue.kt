/*
 * Text-change handler for the email field: it sets the regex state to true, then stores the new
 * text.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.runtime.MutableState

internal class SetEmailValue(
    private val isRegexState: MutableState<Boolean>,
    private val emailState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        isRegexState.value = true
        emailState.value = value
    }
}
