/*
 * Places a child 12dp below tvAccountManage and centers it horizontally in the parent. The child's
 * width stretches to fill the space between its horizontal constraints.
 */
package com.zenlano.parklane.member.setting.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainBelowAccountManage(private val tvAccountManage: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val marginTop = 12.dp

        scope.top.linkTo(tvAccountManage.bottom,marginTop)
        scope.centerHorizontallyTo(scope.parent)
        // Without fillToConstraints the child would keep its own width and only be centered.
        scope.width = Dimension.fillToConstraints

    }
}
