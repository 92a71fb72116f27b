/*
 * Constrain block that places an element 8dp from the parent's start, centered vertically on the
 * given reference; the back icon uses it with the title as that reference.
 */
package com.zenlano.parklane.member.contactUs.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ContactUsPageTitleStartConstraint(
    private val tvTitle: ConstrainedLayoutReference
): Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, 8.dp)
        constrainAs.centerVerticallyTo(tvTitle)
    }
}
