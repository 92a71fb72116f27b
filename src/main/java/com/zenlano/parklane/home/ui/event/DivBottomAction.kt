/*
 * Places an element at the parent's start edge, vertically between the divider's bottom and the
 * parent's bottom.
 */
package com.zenlano.parklane.home.ui.event

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class DivBottomAction(private val div: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.linkTo(top = div.bottom, bottom = scope.parent.bottom)
    }
}
