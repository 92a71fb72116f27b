/*
 * Pins an element to the parent's top and picks its start anchor from the limit grade and the
 * isNew flag.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class TagStartConstraint(
    private val limitGrade: String,
    private val isNew: Boolean,
    private val tagStartBarrier: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {

    override fun invoke(constrain: ConstrainScope) {
        // With a blank grade and isNew false, the element starts 20 dp into the parent; otherwise
        // it starts at the barrier.
        if (limitGrade.isBlank() && !isNew) {
            constrain.start.linkTo(constrain.parent.start, margin = 20.dp)
        } else {
            constrain.start.linkTo(tagStartBarrier)
        }

        constrain.top.linkTo(constrain.parent.top)
    }
}
