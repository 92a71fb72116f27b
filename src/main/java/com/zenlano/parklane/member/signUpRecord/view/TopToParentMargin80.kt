/*
 * Pins a child 80 dp below the parent's top and centres it horizontally. Being an object, it is a
 * single shared instance.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TopToParentMargin80: (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, margin = 80.dp)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
    }
}
