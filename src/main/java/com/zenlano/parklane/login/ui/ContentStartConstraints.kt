/*
 * Singleton constraint block pinning an element 32dp below the parent's top and 20dp in from its
 * start, at its own measured size.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ContentStartConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {

        with(constrainAs) {

            top.linkTo(parent.top, 32.dp)

            start.linkTo(parent.start, 20.dp)
        }
    }

}
