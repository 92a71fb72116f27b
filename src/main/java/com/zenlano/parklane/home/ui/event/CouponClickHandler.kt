/*
 * Wraps a coupon callback as a function object that forwards each clicked Coupon unchanged.
 */
package com.zenlano.parklane.home.ui.event

import com.zenlano.parklane.api.model.result.Coupon

internal class CouponClickHandler(private val onCouponItemClicked: (Coupon) -> Unit) : (Coupon) -> Unit {
  override fun invoke(coupon: Coupon) {
    onCouponItemClicked(coupon)
  }
}
