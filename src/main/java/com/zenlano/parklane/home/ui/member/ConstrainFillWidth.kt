/*
 * Uses the same bottom-centered placement as ConstrainCenterBottom, but stretches the width across
 * the horizontal constraints, which here are the parent's edges.
 */
package com.zenlano.parklane.home.ui.member

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ConstrainFillWidth : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom);
        scope.centerHorizontallyTo(scope.parent);
        scope.width = Dimension.Companion.fillToConstraints;
    }
}
