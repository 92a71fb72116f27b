/*
 * Constraint lambda that centers an element vertically in its parent and leaves horizontal
 * placement unconstrained.
 */
package com.zenlano.parklane.member.scan.ui

import androidx.constraintlayout.compose.ConstrainScope

object CenterVerticalConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.centerVerticallyTo(scope.parent)
    }
}
