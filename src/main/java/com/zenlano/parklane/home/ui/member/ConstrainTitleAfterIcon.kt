/*
 * Places a title 8dp after the given icon's end edge, aligned to that icon.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainTitleAfterIcon(private val iv: ConstrainedLayoutReference) : (ConstrainScope) ->
Unit {
    override fun invoke(cs: ConstrainScope) =
        with(cs) {
            start.linkTo(iv.end, margin = 8.dp)
            // Centered on the icon rather than on the parent, so the title shares the icon's
            // midline.
            centerVerticallyTo(iv)
        }
}
