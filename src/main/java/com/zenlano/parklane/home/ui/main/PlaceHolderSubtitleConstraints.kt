/*
 * This constraint lambda places an element under spSubTitle. It links only the top and start, so
 * the element's end and width are left at the layout's defaults.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Place 4dp below spSubTitle, aligned to its start
class PlaceHolderSubtitleConstraints(
    private val spSubTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(spSubTitle.bottom, 4.dp)
        constrainAs.start.linkTo(spSubTitle.start)
    }
}
