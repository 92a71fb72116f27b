/*
 * Pins the constrained composable to the parent's top-start corner; as an object, one shared
 * instance serves every caller.
 */
package com.zenlano.parklane.home.ui.main

import androidx.constraintlayout.compose.ConstrainScope

internal object CustomerParentTopStart: (ConstrainScope) -> Unit {

    override fun invoke(
        constrainAs: ConstrainScope
    ) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }

}
