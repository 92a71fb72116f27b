/*
 * Centres a composable horizontally in its parent and aligns its vertical centre with the back
 * icon reference, so it sits level with that icon.
 */
package com.zenlano.parklane.member.point.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CenterOnBackIconConstraint(private val ivBack: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            centerHorizontallyTo(parent)
            centerVerticallyTo(ivBack)
        }
    }
}
