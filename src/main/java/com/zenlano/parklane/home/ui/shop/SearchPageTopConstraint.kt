/*
 * Constraint block that places an element's top 40 dp below the search reference's bottom and
 * centers it horizontally in the parent. Unlike SearchPageBelowConstraint, it adds a margin.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class SearchPageTopConstraint(
    private val clSearch: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(clSearch.bottom, margin = 40.dp)
            centerHorizontallyTo(parent)
        }
    }
}
