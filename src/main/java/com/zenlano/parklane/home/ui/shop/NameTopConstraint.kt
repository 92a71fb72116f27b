/*
 * Sets the name element's top anchor from the grade, the new flag and the tags, then centers it
 * full width in the parent.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class NameTopConstraint(
    private val limitGrade: String,
    private val isNew: Boolean,
    private val activityTags: ArrayList<String>,
    private val nameTopBarrier: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {

    override fun invoke(constrain: ConstrainScope) {
        // The element sits 16 dp below the parent top only when the grade is blank, isNew is false
        // and the tags are empty; otherwise it links to the barrier.
        if (limitGrade.isBlank() && !isNew && activityTags.isEmpty()) {
            constrain.top.linkTo(constrain.parent.top, margin = 16.dp)
        } else {
            constrain.top.linkTo(nameTopBarrier)
        }

        constrain.centerHorizontallyTo(constrain.parent)
        constrain.width = Dimension.fillToConstraints
    }
}
