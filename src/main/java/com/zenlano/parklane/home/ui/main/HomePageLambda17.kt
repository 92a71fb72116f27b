/*
 * Boolean callback that ignores its flag and returns without any effect.
 */
package com.zenlano.parklane.home.ui.main

internal class HomePageLambda17 : Function1<Boolean, Unit> {
  override fun invoke(flag: Boolean) {
  }
}
