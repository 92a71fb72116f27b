/*
 * Anchors a child 52 dp below the top edge of vBgBottom, centered horizontally on it, with
 * content-sized width and height.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BirthdayTopOffsetConstraint(private val vBgBottom: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(vBgBottom.top, 52.dp)
            centerHorizontallyTo(vBgBottom)
        }
    }
}
