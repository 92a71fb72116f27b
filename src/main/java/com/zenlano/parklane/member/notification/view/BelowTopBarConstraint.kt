/*
 * Constraint block placing a composable 32 dp below a given top-bar reference, centred in the
 * parent and stretched to fill its width.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** 約束元件位於 toolbar 之下 */
internal class BelowTopBarConstraint(
    private val clTopBar: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {

    override fun invoke(constraints: ConstrainScope) {
        constraints.apply {
            centerHorizontallyTo(parent)
            // Linking top to the bar's bottom keeps the element under the bar whatever the bar's
            // height.
            top.linkTo(clTopBar.bottom, 32.dp)
            width = Dimension.fillToConstraints
        }
    }
}
