/*
 * Makes an element cover its parent by centring it and letting width and height fill the linked
 * edges.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ViewStatusBarConstraints {
    fun constrain(scope: ConstrainScope) {
        scope.centerTo(scope.parent)
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.fillToConstraints
    }
}
