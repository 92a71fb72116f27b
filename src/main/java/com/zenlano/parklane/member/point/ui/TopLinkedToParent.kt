/*
 * Links only a composable's top edge to the parent's top and leaves its other edges unconstrained.
 */
package com.zenlano.parklane.member.point.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object TopLinkedToParent : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top)
        }
    }
}
