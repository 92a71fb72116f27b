/*
 * Constraint block used for the back icon. It pins the element's top to the parent's top and its
 * start to the parent's start with an 8 dp margin.
 */
package com.zenlano.parklane.member.privacy.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object PrivacyPolicyViewStartConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {

        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.start.linkTo(constrainScope.parent.start, margin = 8.dp)

    }

}
