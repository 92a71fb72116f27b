/*
 * No-argument callback whose invoke returns at once without any effect.
 */
package com.zenlano.parklane.home.ui.main

internal class HomePageLambda22 : Function0<Unit> {
  override fun invoke() {
  }
}
