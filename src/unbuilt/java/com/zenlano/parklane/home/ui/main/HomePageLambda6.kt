/*
 * String callback that forwards its argument, unchanged, to homePagePreviewLambda114Lambda113.
 */
package com.zenlano.parklane.home.ui.main

internal class HomePageLambda6 : Function1<String, Unit> {
  override fun invoke(p1: String) {
    homePagePreviewLambda114Lambda113(p1)
  }
}
