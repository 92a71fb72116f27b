/*
 * Puts a composable 12 dp under the title reference and centres it horizontally on the title, as a
 * ConstraintLayout constrain lambda.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BelowTitle(
    private val tvTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(tvTitle.bottom, margin = 12.dp)
        scope.centerHorizontallyTo(tvTitle)
    }
}
