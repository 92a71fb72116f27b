/*
 * Gives ConstraintLayout a constraint block that fills the parent's width and spans vertically
 * from the parent's top.
 */
package com.zenlano.parklane.home.ui.event

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainButtonAction(
    private val btnText: String,
    private val btn: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.linkTo(
            top = scope.parent.top,
            bottom = if (btnText.isBlank()) {
                scope.parent.bottom
            } else {
                btn.top
            }
        )
        scope.centerHorizontallyTo(scope.parent)
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.fillToConstraints
    }
}
