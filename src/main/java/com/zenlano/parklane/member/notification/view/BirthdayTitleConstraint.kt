/*
 * Constrains a child to sit 4 dp under tvNoticeTitle, centered on vBgBottom and stretched across
 * vBgBottom's width, while its height follows the content.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BirthdayTitleConstraint(
    private val vBgBottom: ConstrainedLayoutReference,
    private val tvNoticeTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            centerHorizontallyTo(vBgBottom)
            top.linkTo(tvNoticeTitle.bottom, 4.dp)
            // fillToConstraints uses the start and end links from centerHorizontallyTo, so the
            // width equals vBgBottom's.
            width = Dimension.fillToConstraints
        }
    }
}
