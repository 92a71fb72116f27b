/*
 * Pins the back arrow to the parent's start edge and centres it vertically, leaving its size to
 * its content.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.constraintlayout.compose.ConstrainScope

internal object BackArrowConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start)
            centerVerticallyTo(parent)
        }
    }
}
