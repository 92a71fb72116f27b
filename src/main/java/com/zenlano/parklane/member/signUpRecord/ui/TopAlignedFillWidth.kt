/*
 * Singleton constraint block that pins a child to the parent's top and centres it horizontally.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object TopAlignedFillWidth : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        // fillToConstraints makes the child take the parent's full width instead of its measured
        // one.
        constrainAs.width = Dimension.fillToConstraints
    }
}
