/*
 * Constrains a child to span vertically from the bottom of ivCake to the bottom of rNotice2,
 * centered horizontally in the parent.
 */
package com.zenlano.parklane.member.notification.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BirthdayCakeConstraint(
    private val ivCake: ConstrainedLayoutReference,
    private val rNotice2: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            centerHorizontallyTo(parent)
            top.linkTo(ivCake.bottom)
            bottom.linkTo(rNotice2.bottom)
            // Both sizes come from the links, so the width spans the parent and the height fills
            // the gap from ivCake to rNotice2.
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
