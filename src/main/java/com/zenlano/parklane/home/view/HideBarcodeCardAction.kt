/*
 * Callback that hides the barcode card by setting its shared visibility state to false.
 */
package com.zenlano.parklane.home.view

import androidx.compose.runtime.MutableState

class HideBarcodeCardAction(private val showBarcodeCard: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showBarcodeCard.value = false
    }
}
