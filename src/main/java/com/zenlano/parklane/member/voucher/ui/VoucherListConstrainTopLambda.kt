/*
 * Constraint block placing a composable 40 dp below the parent's top and centered horizontally; as
 * an object, one instance serves all callers.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object VoucherListConstrainTopLambda : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top, margin = 40.dp)
            centerHorizontallyTo(parent)
        }
    }
}
