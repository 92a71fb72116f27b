/*
 * Constraint block that puts an element 20dp below tvContent, centred in the parent and as wide as
 * it.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * tvContent 下 20dp / 居中 / 宽度填满。
 */
internal class BelowContentFillConstraint(
    private val tvContent: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(tvContent.bottom, 20.dp)
            centerHorizontallyTo(parent)
            // The width fills the span between the parent start and end links set on the line
            // above.
            width = Dimension.fillToConstraints
        }
    }
}
