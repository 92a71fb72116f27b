/*
 * Singleton constraint block pinning an element 24dp below the parent's top and 8dp in from its
 * start, at its measured size.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TopStartConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {

        with(constrainAs) {

            top.linkTo(parent.top, 24.dp)

            start.linkTo(parent.start, 8.dp)
        }
    }

}
