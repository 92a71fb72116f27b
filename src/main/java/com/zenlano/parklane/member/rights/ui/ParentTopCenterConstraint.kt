/*
 * Singleton constraint block that pins an element's top to the parent's top with no margin and
 * centres it horizontally.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.constraintlayout.compose.ConstrainScope

/**
 * parent 顶部对齐 / 水平居中。
 */
internal object ParentTopCenterConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.centerHorizontallyTo(scope.parent)
    }
}
