/*
 * Constraint lambda used for the shadow image: it centers the element horizontally in the parent,
 * links its top to the parent's top, and fills the width between those constraints.
 */
package com.zenlano.parklane.member.notification.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object `NotificationActivity$View$1$1$1` : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.width = Dimension.fillToConstraints
    }
}
