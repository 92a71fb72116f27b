/*
 * Places an element 8dp below spImg and lines up its start edge with spImg's start. As a function
 * of ConstrainScope, an instance can be passed wherever a constrain block is expected.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ShopItemPlaceHolderImgConstraints(
    private val spImg: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(spImg.bottom, margin = 8.dp)
        scope.start.linkTo(spImg.start)
    }
}
