/*
 * Singleton constraint block that holds no reference, pinning an element 24dp below the parent's
 * top and 8dp in from its start.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ConstrainToParentTopStart : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top, margin = 24.dp)
            start.linkTo(parent.start, margin = 8.dp)
        }
    }
}
