/*
 * Stores each new write-off code string in the shared state, replacing the previous value.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.runtime.MutableState

internal class WriteOffCodeChangeAction(private val writeOffCode: MutableState<String>) : (String) -> Unit {
    override fun invoke(code: String) {
        writeOffCode.value = code
    }
}
