/*
 * Places a composable directly under the given reference while keeping it horizontally centered in
 * its parent, for use as a constrainAs block.
 */
package com.zenlano.parklane.activateCard.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowReference(private val iv: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(iv.bottom)
            centerHorizontallyTo(parent)
        }
    }
}
