/*
 * A reusable constraint block that centers an element both ways within its parent.
 */
package com.zenlano.parklane.home.ui.member

import androidx.constraintlayout.compose.ConstrainScope

object CenterToParent: (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerTo(constrainAs.parent)
    }
}
