/*
 * Singleton constraint block that pins a child to the parent's top and centres it horizontally,
 * leaving the width to the child's own measurement.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.constraintlayout.compose.ConstrainScope

private object TopAlignedCentered : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
    }
}
