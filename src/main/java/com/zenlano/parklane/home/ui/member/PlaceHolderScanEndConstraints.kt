/*
 * Puts a child's top 12dp below ivScan's bottom and its end flush with the parent's end, with no
 * margin. Its start and size are left unconstrained.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class PlaceHolderScanEndConstraints(
    private val ivScan: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(ivScan.bottom, 12.dp)
        constrainScope.end.linkTo(constrainScope.parent.end)
    }

}
