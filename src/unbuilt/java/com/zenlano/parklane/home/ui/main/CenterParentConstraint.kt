/*
 * Hands the scope and a fixed string argument to ConstraintCentering.centerToParent, and sets no
 * constraints of its own.
 */
package com.zenlano.parklane.home.ui.main

import androidx.constraintlayout.compose.ConstrainScope
import com.zenlano.parklane.activateCard.view.ConstraintCentering

object CenterParentConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        ConstraintCentering.centerToParent(scope, "\$this\$constrainAs")
    }
}
