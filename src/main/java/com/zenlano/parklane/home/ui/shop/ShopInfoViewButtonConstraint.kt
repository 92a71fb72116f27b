package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

public class ShopInfoViewButtonConstraint(
  private val btnText: String,
  private val btn: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
  /**
   * The top is pinned to the parent's top. The bottom goes to the parent's bottom when the text is
   * blank, otherwise to the button's top, so content never sits under the button.
   */
  override fun invoke(p1: ConstrainScope): Unit {
    p1.linkTo(
      p1.parent.top, if (this.btnText.isBlank()) {
          p1.parent.bottom
          } else {
          this.btn.top
          },
    )
    p1.centerHorizontallyTo(p1.parent)
    // fillToConstraints sizes the view to exactly the span between its anchors.
    p1.width = Dimension.fillToConstraints
    p1.height = Dimension.fillToConstraints
  }
}
