/*
 * Callback that forwards its Int and String, in order, to homePagePreviewLambda116Lambda115.
 */
package com.zenlano.parklane.home.ui.main

internal class HomePageLambda7 : Function2<Int, String, Unit> {
  override fun invoke(
    p1: Int,
    p2: String,
  ) {
    homePagePreviewLambda116Lambda115(p1, p2)
  }
}
