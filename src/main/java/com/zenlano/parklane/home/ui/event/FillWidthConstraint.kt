/*
 * Stateless shared block that stretches width between horizontal links set elsewhere. Position and
 * height are left untouched.
 */
package com.zenlano.parklane.home.ui.event

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * 幅だけを指定する constraint set。
 *
 * - 幅      : fillToConstraints
 */
object FillWidthConstraint: Function1<ConstrainScope, Unit>{
    override fun invoke(cScope: ConstrainScope) {
        cScope.width = Dimension.fillToConstraints
    }
}
