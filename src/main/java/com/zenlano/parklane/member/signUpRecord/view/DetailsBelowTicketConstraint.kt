/*
 * Places the details block directly under the ticket and centres it across the parent at full
 * constrained width. Its height keeps the ConstrainScope default of wrap content, because only the
 * top edge is linked.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class DetailsBelowTicketConstraint(private val ticket: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(ticket.bottom)
            centerHorizontallyTo(parent)
            width = Dimension.fillToConstraints
        }
    }
}
