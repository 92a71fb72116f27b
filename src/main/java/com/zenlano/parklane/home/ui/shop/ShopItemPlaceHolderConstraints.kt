/*
 * Applies a constraint block that pins the element to its parent's top edge and centers it
 * horizontally.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope

private object ShopItemPlaceHolderConstraints : (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope) {
    scope.top.linkTo(
      scope.parent.top
    )
    scope.centerHorizontallyTo(scope.parent)
  }
}
