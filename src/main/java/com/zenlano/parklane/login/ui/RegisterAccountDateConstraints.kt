/*
 * Constrains a composable to the parent's bottom edge, centred horizontally, with its width
 * stretched to fill the space between its horizontal constraints.
 */
package com.zenlano.parklane.login.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object RegisterAccountDateConstraints : (ConstrainScope) -> Unit {

    override operator fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            bottom.linkTo(parent.bottom)
            centerHorizontallyTo(parent)
            width = Dimension.fillToConstraints
        }
    }
}
