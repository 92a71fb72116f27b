/*
 * Constrains the scroll area: it is pinned to the parent top, centred horizontally, and sized to
 * fill whatever space its top and bottom links leave.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

public class ShopInfoViewButtonConstraint(
  private val btnText: String,
  private val btn: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
  override fun invoke(scope: ConstrainScope): Unit {
    scope.linkTo(
      scope.parent.top, if (this.btnText.isBlank()) {
          scope.parent.bottom
          } else {
          this.btn.top
          },
    )
    scope.centerHorizontallyTo(scope.parent)
    scope.width = Dimension.fillToConstraints
    scope.height = Dimension.fillToConstraints
  }
}
