/*
 * Constraint lambda that lines up an element's vertical center with the given head reference and
 * leaves horizontal position unconstrained.
 */
package com.zenlano.parklane.member.scan.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CenterVerticalToHeadConstraint(private val tvHead: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.centerVerticallyTo(tvHead)
    }
}
