/*
 * Callable that closes the date dialog by clearing its shared visibility flag.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableState

class DismissDateDialog(
    private val showDateDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showDateDialog.value = false
    }
}
