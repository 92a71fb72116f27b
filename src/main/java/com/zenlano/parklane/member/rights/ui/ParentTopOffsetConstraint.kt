/*
 * Singleton constraint block that puts the element's top 10dp below the parent's top and centres
 * it horizontally, keeping its own width.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * 顶边距 parent 10dp / 水平居中。
 */
internal object ParentTopOffsetConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(
            anchor = scope.parent.top,
            margin = 10.dp
        )
        scope.centerHorizontallyTo(scope.parent)
    }
}
