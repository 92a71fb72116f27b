/*
 * Puts an element 4dp below spName but takes its start edge from spImg. The vertical position and
 * the horizontal alignment therefore follow two different anchors.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ShopItemPlaceHolderNameConstraints(
    private val spName: ConstrainedLayoutReference,
    private val spImg: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(spName.bottom, margin = 4.dp)
        scope.start.linkTo(spImg.start)
    }
}
