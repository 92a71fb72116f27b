/*
 * Centers an element on the scanIcon reference on both axes, then passes the scope to
 * fillBothDimensions together with Dimension's companion. Its final size depends on that helper.
 */
package com.zenlano.parklane.member.scan.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.activateCard.view.fillBothDimensions

internal class CenterToScanIconConstraint(val scanIcon: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.centerTo(scanIcon)
        fillBothDimensions(Dimension.Companion, p1)
    }
}
