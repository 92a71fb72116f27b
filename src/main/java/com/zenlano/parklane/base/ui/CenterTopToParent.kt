/*
 * Pins a composable to the parent's top, centres it horizontally and stretches its width between
 * the parent's sides.
 */
package com.zenlano.parklane.base.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object CenterTopToParent:(ConstrainScope)->Unit{
    override fun invoke(scope: ConstrainScope){
        scope.top.linkTo(scope.parent.top)
        scope.centerHorizontallyTo(scope.parent)
        scope.width = Dimension.fillToConstraints
    }
}
