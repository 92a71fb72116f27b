/*
 * Gives a constraint block that places a layout reference between a card's bottom edge and the
 * parent's bottom, centred horizontally.
 */
package com.zenlano.parklane.base.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BasicBarcodeCardBottomLink(
    private val clCard: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            linkTo(clCard.bottom, parent.bottom)
            centerHorizontallyTo(parent)
        }
    }
}
