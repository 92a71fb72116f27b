/*
 * Pins a layout element to the parent's end edge and centers it vertically, for the trailing
 * arrow.
 */
package com.zenlano.parklane.home.ui.member

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainArrowEnd : (ConstrainScope) -> Unit {
    override fun invoke(cs: ConstrainScope) {
        with(cs) {
            end.linkTo(parent.end)
            centerVerticallyTo(parent)
        }
    }
}
