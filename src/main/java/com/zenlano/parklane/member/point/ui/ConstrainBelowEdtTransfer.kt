/*
 * Constraint block that puts the element 20 dp below edtTransfer's bottom and centers it
 * horizontally in the parent, leaving its width unset.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowEdtTransfer(private val edtTransfer: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(edtTransfer.bottom, 20.dp)
            centerHorizontallyTo(parent)
        }
    }

}
