/*
 * Pins a layout element to the parent's start edge and centers it vertically, for the leading
 * icon.
 */
package com.zenlano.parklane.home.ui.member

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainIconStart : (ConstrainScope) -> Unit {
    override fun invoke(cs: ConstrainScope) {
        with(cs) {
            start.linkTo(parent.start)
            centerVerticallyTo(parent)
        }
    }
}
