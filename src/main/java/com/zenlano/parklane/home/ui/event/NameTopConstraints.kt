/*
 * Constraint block for the name element that picks its top anchor from limit, isNew and
 * activityTags, then stretches it across the parent's width.
 */
package com.zenlano.parklane.home.ui.event

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class NameTopConstraints(
    private val limit: String,
    private val isNew: Boolean,
    private val activityTags: ArrayList<String>?,
    private val nameTopBarrier: ConstraintLayoutBaseScope.HorizontalAnchor
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        // The parent top is used only when limit is blank, isNew is false and activityTags is a
        // non-null empty list. A null activityTags goes to the barrier branch, and so does any
        // non-empty list, e.g. listOf("x").
        if (limit.isBlank() && !isNew && (activityTags != null && activityTags.isEmpty())) {
            constrainAs.top.linkTo(constrainAs.parent.top)
        } else {
            constrainAs.top.linkTo(nameTopBarrier)
        }

        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.width = Dimension.fillToConstraints
    }
}
