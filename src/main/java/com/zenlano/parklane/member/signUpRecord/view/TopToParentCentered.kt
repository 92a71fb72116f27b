/*
 * Pins a child's top to the parent's top with no margin and centres it horizontally in the parent.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.constraintlayout.compose.ConstrainScope

object TopToParentCentered: (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
    }

}
