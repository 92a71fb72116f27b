/*
 * Constrains a ConstraintLayout child to sit 12 dp below ivStatus and centres it horizontally on
 * ivStatus itself rather than on the parent.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowIvStatus(private val ivStatus: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(ivStatus.bottom, margin = 12.dp)
        constrainAs.centerHorizontallyTo(ivStatus)
    }
}
