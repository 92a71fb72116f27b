/*
 * Places a child only 4 dp under tvStatus and centres it horizontally on ivStatus, so it lines up
 * with that column rather than the parent.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowTvStatus(private val tvStatus: ConstrainedLayoutReference, private val ivStatus: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(tvStatus.bottom, margin = 4.dp)
        constrainAs.centerHorizontallyTo(ivStatus)
    }
}
