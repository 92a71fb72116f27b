/*
 * Positions a child 20 dp below tvSpend and centers it horizontally on vBgBottom; no Dimension is
 * assigned, so its size follows its content.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BirthdaySpendConstraint(private val tvSpend: ConstrainedLayoutReference, private val vBgBottom: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(tvSpend.bottom, 20.dp)
            centerHorizontallyTo(vBgBottom)
        }
    }
}
