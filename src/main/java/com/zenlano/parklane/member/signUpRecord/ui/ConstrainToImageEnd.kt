/*
 * Holds a constraint block that pins a composable inside the bottom-end corner of the referenced
 * image, inset 8dp from both of those edges.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainToImageEnd(
    private val hpImg: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintBlock: ConstrainScope) {
        with(constraintBlock) {
            end.linkTo(hpImg.end, 8.dp)
            // Width and height are not set, so they keep their defaults.
            bottom.linkTo(hpImg.bottom, 8.dp)
        }
    }
}
