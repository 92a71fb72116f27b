/*
 * Places an item 8dp below a referenced title text, centred horizontally on the parent.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TitleTopConstraint(
    private val titleText: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(contet: ConstrainScope) {
        with(contet) {
            // Only the top is linked, so the item's vertical position follows the title's bottom
            // edge.
            top.linkTo(titleText.bottom, margin = 8.dp)
            centerHorizontallyTo(parent)
        }
    }
}
