/*
 * Anchors an element to the parent's bottom edge and centers it horizontally between the parent's
 * sides.
 */
package com.zenlano.parklane.home.ui.member

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainCenterBottom : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom);
        scope.centerHorizontallyTo(scope.parent);
    }
}
