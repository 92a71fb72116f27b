/*
 * Singleton constraint block that anchors an element's start and top to the parent's, with no
 * margins and no change in size.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.constraintlayout.compose.ConstrainScope

/**
 * parent 顶边 + 起点对齐。
 */
internal object TopStartParentConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(scope.parent.top)
    }
}
