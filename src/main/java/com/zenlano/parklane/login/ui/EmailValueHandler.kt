/*
 * Callback that stores each new email value and resets emailIsRegex and emailErrorMsg, so an
 * earlier validation failure is cleared on every edit.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableState

class EmailValueHandler(
    private val emailIsRegex: MutableState<Boolean>,
    private val emailErrorMsg: MutableState<String>,
    private val email: MutableState<String>
) :
    (String) -> Unit {

    override fun invoke(value: String) {

        emailIsRegex.value = true

        emailErrorMsg.value = ""

        email.value = value
    }
}
