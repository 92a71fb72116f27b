/*
 * Centers a composable both ways in its parent without changing its measured size.
 */
package com.zenlano.parklane.activateCard.view

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainCenter : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            centerToParent()
        }
    }
}
