/*
 * Stores new input only when it has at most six characters. Longer values are dropped, and the
 * previous code stays.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableState

class OtpValueSetter(
    private val otpValue: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        if (value.length <= 6) {
            otpValue.value = value
        }
    }
}
