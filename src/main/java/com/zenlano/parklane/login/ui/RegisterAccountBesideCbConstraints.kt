/*
 * Places an element 4 dp after the end of the element referenced by cb.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class RegisterAccountBesideCbConstraints constructor(private val cb: ConstrainedLayoutReference): Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(cb.end, margin = 4.dp)
        // Links this element's top and bottom to cb's top and bottom, so the two share a vertical
        // center.
        scope.centerVerticallyTo(cb)
    }
}
