/*
 * Int callback that ignores the value it receives and returns without any effect.
 */
package com.zenlano.parklane.home.ui.main

internal class HomePageLambda3 : Function1<Int, Unit> {
  override fun invoke(value: Int) {
  }
}
