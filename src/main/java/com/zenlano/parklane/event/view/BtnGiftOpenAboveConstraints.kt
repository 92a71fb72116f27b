/*
 * Centers an element horizontally in the parent and sets its bottom 16dp above the top of the
 * btnGiftOpen reference.
 */
package com.zenlano.parklane.event.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BtnGiftOpenAboveConstraints(private val btnGiftOpen: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        bottom.linkTo(btnGiftOpen.top, 16.dp)
        centerHorizontallyTo(parent)
    }
}
