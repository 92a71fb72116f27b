/*
 * Pins a composable's top to the parent's top and centers it horizontally, leaving its measured
 * size unchanged.
 */
package com.zenlano.parklane.activateCard.view

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainTopToParentTop : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top)
            centerHorizontallyTo(parent)
        }
    }
}
