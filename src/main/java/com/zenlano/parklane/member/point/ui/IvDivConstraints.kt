/*
 * ConstraintLayout block that centers an element vertically on ivDiv and horizontally in the
 * parent, so the two share a vertical center.
 */
package com.zenlano.parklane.member.point.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class IvDivConstraints(private val ivDiv: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            this.centerVerticallyTo(ivDiv)
            this.centerHorizontallyTo(parent)
        }
    }
}
