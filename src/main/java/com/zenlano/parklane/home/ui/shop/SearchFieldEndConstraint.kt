/*
 * Constraint block that pins an element's end 20 dp from the parent's end and aligns its vertical
 * center with the search field reference.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class SearchFieldEndConstraint(private val edtSearch: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            end.linkTo(parent.end, 20.dp)
            centerVerticallyTo(edtSearch)
        }
    }
}
