/*
 * Places a composable 32 dp below the card background's bottom edge, but centres it horizontally
 * on the parent rather than the card, so the two only line up when the card is centred.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BelowCardBackgroundBottom(
    private val ivCardBackground: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(ivCardBackground.bottom, margin = 32.dp)
        scope.centerHorizontallyTo(scope.parent)
    }
}
