/*
 * ExploreTag callback that forwards each tag it receives, unchanged, to
 * homePagePreviewLambda128Lambda127.
 */
package com.zenlano.parklane.home.ui.main

import com.zenlano.parklane.base.enums.ExploreTag

internal class HomePageLambda14 : Function1<ExploreTag, Unit> {
  override fun invoke(p1: ExploreTag) {
    homePagePreviewLambda128Lambda127(p1)
  }
}
