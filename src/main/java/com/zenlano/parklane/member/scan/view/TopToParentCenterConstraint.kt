/*
 * Pins a composable's top to its parent's top and centres it horizontally; being stateless, one
 * shared object serves every caller.
 */
package com.zenlano.parklane.member.scan.view

import androidx.constraintlayout.compose.ConstrainScope

import kotlin.Unit

object TopToParentCenterConstraint : (ConstrainScope) -> Unit {

    override fun invoke(it: ConstrainScope) {

        it.top.linkTo(it.parent.top)
        it.centerHorizontallyTo(it.parent)
    }
}
