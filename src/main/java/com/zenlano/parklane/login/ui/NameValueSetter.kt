/*
 * Change callback that writes each incoming string straight into the held state, with no trimming
 * or validation.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableState

class NameValueSetter(
    private val nameState: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        nameState.value = value
    }
}
