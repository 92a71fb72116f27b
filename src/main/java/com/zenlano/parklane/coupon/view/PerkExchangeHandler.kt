package com.zenlano.parklane.coupon.view

import androidx.compose.runtime.MutableState

/**
 * Hides the confirmation sheet and exchanges the perk for the selected count.
 *
 * @property activity Activity that owns the coupon info screen.
 * @property showConfirmBottomSheet Mutable visibility for the confirmation sheet.
 */
internal class PerkExchangeHandler(
    private val activity: CouponInfoActivity,
    private val showConfirmBottomSheet: MutableState<Boolean>
) : (Int) -> Unit {
    override fun invoke(count: Int) {
        // The sheet is hidden first, before the exchange request for count is issued.
        showConfirmBottomSheet.value = false
        activity.mViewModel.perkExchange(count)
    }
}
