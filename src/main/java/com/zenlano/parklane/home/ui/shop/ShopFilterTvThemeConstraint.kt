/*
 * Constraint block that places a child 12 dp below tvTheme's bottom edge, centred horizontally and
 * stretched across the parent's full width.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ShopFilterTvThemeConstraint (val tvTheme: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // Only the anchor reference differs from the tvSort and tvType blocks; the margin and
            // width rule are the same.
            top.linkTo(tvTheme.bottom, 12.dp)
            centerHorizontallyTo(parent)
            width = Dimension.fillToConstraints
        }
    }
}
