package com.zenlano.parklane.home.ui.event

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainButtonAction(
    private val btnText: String,
    private val btn: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.linkTo(
            top = p1.parent.top,
            bottom = if (btnText.isBlank()) {
                p1.parent.bottom
            } else {
                btn.top
            }
        )
        p1.centerHorizontallyTo(p1.parent)
        p1.width = Dimension.fillToConstraints
        // Height fills whichever vertical span was chosen above.
        p1.height = Dimension.fillToConstraints
    }
}
