/*
 * Text-change handler for the password field that stores the new text and hides any shown error by
 * setting pwdIsRegex back to true.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.runtime.MutableState

class PwdChangeAction(private val pwdIsRegex: MutableState<Boolean>, private val pwd: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(newValue: String) {
        if (!pwdIsRegex.value) {
            pwdIsRegex.value = true
        }

        pwd.value = newValue
    }
}
