/*
 * Constrain block placing an element 10dp below cTransaction, centered in the parent.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TransactionConstraints(
    private val cTransaction: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.top.linkTo(cTransaction.bottom, 10.dp)
        // fillToConstraints stretches the width across the parent's start-to-end links set by the
        // centering.
        constrainAs.width = Dimension.fillToConstraints
    }

}
