/*
 * Callback taking an id, a CollectionType and an add flag, which passes all three unchanged and in
 * the same order to homePagePreviewLambda112Lambda111.
 */
package com.zenlano.parklane.home.ui.main

import com.zenlano.parklane.member.favorite.enums.CollectionType

internal class HomePageLambda5 : Function3<Int, CollectionType, Boolean, Unit> {
  override fun invoke(
    id: Int,
    type: CollectionType,
    add: Boolean,
  ): Unit = homePagePreviewLambda112Lambda111(id, type, add)
}
