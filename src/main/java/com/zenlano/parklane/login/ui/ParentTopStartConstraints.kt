/*
 * Singleton constraint block pinning an element flush to the parent's top and start edges, with no
 * margin and its measured size.
 */
package com.zenlano.parklane.login.ui

import androidx.constraintlayout.compose.ConstrainScope

object ParentTopStartConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {

        with(constrainAs) {

            top.linkTo(parent.top)

            start.linkTo(parent.start)
        }
    }

}
