/*
 * Stateless singleton constraint that only centres its composable vertically in the parent and
 * sets nothing horizontally.
 */
package com.zenlano.parklane.member.point.ui

import androidx.constraintlayout.compose.ConstrainScope

object CenterVerticalConstraint: (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs){
            centerVerticallyTo(parent)
        }
    }
}
