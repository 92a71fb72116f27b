/*
 * Stateless constraint block that pins a composable's start edge to the parent's start and centers
 * it vertically within the parent.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.constraintlayout.compose.ConstrainScope

internal object StartToParentConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.centerVerticallyTo(constrainAs.parent)
    }
}
