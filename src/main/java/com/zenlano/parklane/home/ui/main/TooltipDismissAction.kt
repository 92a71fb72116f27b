/*
 * Runs when the tooltip is dismissed: calls the shown callback first, then sets the shared tooltip
 * flag to false.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.runtime.MutableState

class TooltipDismissAction(
    private val couponTooltipsShowedAction: () -> Unit,
    private val showCouponTooltips: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        couponTooltipsShowedAction()
        showCouponTooltips.value = false
    }
}
