/*
 * Closes the success dialog and asks the view model to fetch the coupon info again.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.runtime.MutableState

internal class ReloadCouponInfo(
    private val activity: CouponInfoActivity,
    private val showSuccessDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showSuccessDialog.value = false
        activity.mViewModel.getCouponInfo()
    }
}
