/*
 * Places an element 24dp below the tvStatus reference and centers it horizontally. The element
 * itself is constrained, not tvStatus.
 */
package com.zenlano.parklane.event.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TvStatusConstraints(private val tvStatus: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        top.linkTo(tvStatus.bottom, 24.dp)
        centerHorizontallyTo(parent)
    }
}
