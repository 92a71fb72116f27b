/*
 * Pins a composable's bottom and end edges to the bottom and end of ivContent, as a lambda that
 * receives a ConstrainScope.
 */
package com.zenlano.parklane.home.ui.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainedBottomEndLink(
    private val ivContent: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(image: ConstrainScope) {
        image.bottom.linkTo(ivContent.bottom)
        image.end.linkTo(ivContent.end)
    }
}
