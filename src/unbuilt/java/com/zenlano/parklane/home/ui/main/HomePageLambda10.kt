/*
 * Coupon callback that forwards each coupon it receives, unchanged, to
 * homePagePreviewLambda122Lambda121.
 */
package com.zenlano.parklane.home.ui.main

import com.zenlano.parklane.api.model.result.Coupon

internal class HomePageLambda10 : Function1<Coupon, Unit> {
  override fun invoke(p1: Coupon) {
    homePagePreviewLambda122Lambda121(p1)
  }
}
