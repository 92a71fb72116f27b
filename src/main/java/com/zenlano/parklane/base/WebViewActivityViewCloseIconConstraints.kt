/*
 * Constraint block that pins an element to the parent's bottom and ends it 4 dp before ivClose's
 * start, so it sits just before that reference.
 */
package com.zenlano.parklane.base

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class WebViewActivityViewCloseIconConstraints(val ivClose: ConstrainedLayoutReference):Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.end.linkTo(ivClose.start, 4.dp)
    }
}
