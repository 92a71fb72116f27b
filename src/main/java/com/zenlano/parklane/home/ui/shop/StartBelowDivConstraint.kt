/*
 * Pins an element to the parent's start edge and places it 16 dp below the bottom of div, twice
 * the gap used by EndBelowDivConstraint.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class StartBelowDivConstraint(val div: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(tv: ConstrainScope) {
        with(tv) {
            start.linkTo(parent.start)
            top.linkTo(div.bottom, margin = 16.dp)
        }
    }

}
