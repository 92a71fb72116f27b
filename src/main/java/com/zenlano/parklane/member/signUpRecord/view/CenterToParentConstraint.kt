/*
 * Stateless constraint block that centers a composable on both axes within its parent.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.constraintlayout.compose.ConstrainScope

internal object CenterToParentConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerTo(constrainAs.parent)
    }
}
