/*
 * Pins an element to the parent's end edge and places its top 8 dp below the bottom of the div
 * reference.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class EndBelowDivConstraint(val div: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(iv: ConstrainScope) {
        with(iv) {
            end.linkTo(parent.end)
            top.linkTo(div.bottom, margin = 8.dp)
        }
    }
}
