/*
 * Constrain block that places an element 10dp below the parent's top, centered horizontally on the
 * parent; the header title uses it.
 */
package com.zenlano.parklane.member.contactUs.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ContactUsPageTopCenterConstraint: Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, 10.dp)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
    }
}
