/*
 * Balloon.Builder callback that passes the builder, unchanged, to viewLambda39Lambda38.
 */
package com.zenlano.parklane.home.ui.main

import com.skydoves.balloon.Balloon

internal class HomePageLambda27 : Function1<Balloon.Builder, Unit> {
  override fun invoke(p1: Balloon.Builder) {
    viewLambda39Lambda38(p1)
  }
}
