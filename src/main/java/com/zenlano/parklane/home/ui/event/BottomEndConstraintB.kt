/*
 * Constraint block that pins an element's bottom and end edges to those of iv, sharing that
 * corner.
 */
package com.zenlano.parklane.home.ui.event

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BottomEndConstraintB(private val iv: ConstrainedLayoutReference): Function1<ConstrainScope, Unit>{
    override fun invoke(cScope: ConstrainScope) {
        cScope.bottom.linkTo(iv.bottom)
        cScope.end.linkTo(iv.end)
    }
}
