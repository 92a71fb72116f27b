/*
 * Confirms an address by hiding the dialog, then handing the current city code and zip code to the
 * positive callback.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.runtime.MutableState

class ConfirmAddressAction(
    private val positiveAction: (String, String) -> Unit,
    private val showAddressDialog: MutableState<Boolean>,
    private val cityCode: MutableState<String>,
    private val zipCode: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        showAddressDialog.value = false
        // Both values are read at call time, so the latest selection is passed.
        positiveAction(cityCode.value, zipCode.value)
    }
}
