/*
 * Pins a composable to the parent's start and centers it vertically. Its width is left at its
 * default.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.constraintlayout.compose.ConstrainScope

//startConstraint
object SignUpNormalItemStartConstraint: (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.run {
            start.linkTo(parent.start)
            centerVerticallyTo(parent)
        }
    }
}
