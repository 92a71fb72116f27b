/*
 * Makes an element cover its parent by centring it on the parent and stretching both width and
 * height to the linked edges.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object PlaceHolderStatusBarConstraints {
    fun constrain(scope: ConstrainScope) {
        scope.centerTo(scope.parent)
        // fillToConstraints takes its size from the edges linked by centerTo.
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.fillToConstraints
    }
}
