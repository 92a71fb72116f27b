/*
 * Sets showDeleteAccountAlert to true when invoked; nothing here ever sets the flag back to false.
 */
package com.zenlano.parklane.member.setting.view

import androidx.compose.runtime.MutableState

private class ShowAlertAction(
    private val showDeleteAccountAlert: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDeleteAccountAlert.value = true
    }
}
