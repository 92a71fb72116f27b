/*
 * Pins an element to the parent's top and centres it horizontally. Its width stretches between the
 * parent's sides, and its height is left at the scope's default.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object PlaceHolderTopConstraints {
    fun constrain(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.centerHorizontallyTo(scope.parent)
        scope.width = Dimension.fillToConstraints
    }
}
