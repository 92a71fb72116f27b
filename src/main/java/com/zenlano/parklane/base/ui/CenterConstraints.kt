/*
 * Centers a composable horizontally in its ConstraintLayout parent and sets no vertical
 * constraint.
 */
package com.zenlano.parklane.base.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object CenterConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            centerHorizontallyTo(parent)
        }
    }
}
