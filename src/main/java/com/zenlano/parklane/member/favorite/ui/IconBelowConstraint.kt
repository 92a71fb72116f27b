/*
 * Constraint lambda placing a composable directly under the given icon with no margin, centered on
 * the parent rather than on the icon.
 */
package com.zenlano.parklane.member.favorite.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class IconBelowConstraint(private val icon: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(icon.bottom)
        centerHorizontallyTo(parent)
    }
}
