package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableState

/**
 * Stores the entered phone number and resets the format error state
 * */
class PhoneValueChangeAction(
    private val phoneValue: MutableState<String>,
    private val phoneIsRegex: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(value: String) {
        phoneValue.value = value
        // Any edit clears the error until the next failed Next check.
        phoneIsRegex.value = true
    }
}
