/*
 * Pins a composable 40 dp above its parent's bottom edge and centers it horizontally; as an object
 * it needs no arguments and is shared.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * BottomConstraints
 * */
object ButtonBottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, margin = 40.dp)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
    }
}
