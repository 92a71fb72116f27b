/*
 * Places an element directly under the tvContent reference with no margin, centred on the parent;
 * an instance is handed to constrainAs, which calls invoke with the element's scope.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** 位于内容下方，水平居中，宽度填满约束 */
class BelowContentConstraints(
    private val tvContent: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(tvContent.bottom)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        // Width fills the gap between the parent edges linked just above.
        constrainAs.width = Dimension.fillToConstraints
    }
}
