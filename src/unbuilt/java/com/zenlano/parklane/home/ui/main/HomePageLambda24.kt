/*
 * String callback that forwards its argument, unchanged, to homePagePreviewLambda98Lambda97.
 */
package com.zenlano.parklane.home.ui.main

internal class HomePageLambda24 : Function1<String, Unit> {
  override fun invoke(p1: String) {
    homePagePreviewLambda98Lambda97(p1)
  }
}
