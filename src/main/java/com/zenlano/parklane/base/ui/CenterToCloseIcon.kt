/*
 * Constraint block that centers an element vertically on the given reference and horizontally in
 * the parent; ConstraintLayoutContent passes the close icon's reference to place the title.
 */
package com.zenlano.parklane.base.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CenterToCloseIcon(private val ivClose: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            centerVerticallyTo(ivClose)
            centerHorizontallyTo(parent)
        }
    }
}
