package com.zenlano.parklane.event.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints for an element placed 2dp after the end of [tvOverload]
 * and 4dp below [tvActivityDateTime].
 */
internal class OverloadTextConstraints(
    private val tvOverload: ConstrainedLayoutReference,
    private val tvActivityDateTime: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // The 4dp offset below tvActivityDateTime matches DateTimeConstraints, so this text stays
        // on the same row as tvOverload.
        constrainAs.start.linkTo(anchor = tvOverload.end, margin = 2.dp)
        constrainAs.top.linkTo(
            anchor = tvActivityDateTime.bottom,
            margin = 4.dp
        )
    }
}
