/*
 * Centres a composable horizontally in the parent and vertically in the gap below the card.
 */
package com.zenlano.parklane.base.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CardBottom(
    private val clCard: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // Top links to the card's bottom and bottom to the parent's bottom, and the default
            // bias of 0.5 places it midway between them.
            linkTo(clCard.bottom, parent.bottom)
            centerHorizontallyTo(parent)
        }
    }
}
