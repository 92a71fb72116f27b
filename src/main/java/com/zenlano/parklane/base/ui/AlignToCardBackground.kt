/*
 * Pins a composable's top and end edges to the matching edges of the card background reference,
 * for use as a ConstraintLayout constrain block.
 */
package com.zenlano.parklane.base.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AlignToCardBackground(
    private val ivCardBackground: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(ivCardBackground.top)
        scope.end.linkTo(ivCardBackground.end)
    }
}
