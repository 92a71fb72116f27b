/*
 * Places a child 12 dp under tvHint but centres it horizontally on ivStatus, so its vertical
 * position follows one reference and its horizontal alignment follows another.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowTvHint(private val tvHint: ConstrainedLayoutReference, private val ivStatus: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(tvHint.bottom, margin = 12.dp)
        constrainAs.centerHorizontallyTo(ivStatus)
    }
}
