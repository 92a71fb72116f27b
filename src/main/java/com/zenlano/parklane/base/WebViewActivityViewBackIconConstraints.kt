/*
 * Constraint block that pins an element to the parent's bottom and starts it 4 dp past ivBack's
 * end, so it sits beside that reference.
 */
package com.zenlano.parklane.base

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class WebViewActivityViewBackIconConstraints(val ivBack: ConstrainedLayoutReference): Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.start.linkTo(ivBack.end, 4.dp)
    }
}
