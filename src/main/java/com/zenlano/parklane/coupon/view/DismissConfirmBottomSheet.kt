package com.zenlano.parklane.coupon.view

import androidx.compose.runtime.MutableState

/**
 * Hides the coupon info confirmation sheet.
 *
 * @property showConfirmBottomSheet Mutable visibility for the confirmation sheet.
 */
internal class DismissConfirmBottomSheet(
    private val showConfirmBottomSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Only hides the sheet. Unlike PerkExchangeHandler, no exchange is started.
        showConfirmBottomSheet.value = false
    }
}
