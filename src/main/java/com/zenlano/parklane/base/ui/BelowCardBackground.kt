/*
 * Positions a composable 28 dp down from the card background's top edge, not its bottom, and
 * centres it horizontally on the card reference.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BelowCardBackground(
    private val ivCardBackground: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(ivCardBackground.top, margin = 28.dp)
        scope.centerHorizontallyTo(ivCardBackground)
    }
}
