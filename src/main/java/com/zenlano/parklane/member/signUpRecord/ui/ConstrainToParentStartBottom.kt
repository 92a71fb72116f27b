/*
 * A single stateless constraint block that pins a composable to its parent's start and bottom
 * edges with no margin.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainToParentStartBottom : (ConstrainScope) -> Unit {
    override fun invoke(constraintBlock: ConstrainScope) {
        with(constraintBlock) {
            start.linkTo(parent.start)
            bottom.linkTo(parent.bottom)
        }
    }
}
