/*
 * Places a composable whose top anchor depends on showReward, always pins its bottom 24 dp above
 * the parent's bottom, and spans the parent's width.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class RewardWebViewConstraints(
    private val showReward: Boolean,
    private val wvReward: ConstrainedLayoutReference,
    private val clGradeLevel: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // With showReward true the top sits 28 dp under wvReward; with false it sits 24 dp
            // under clGradeLevel instead.
            if (showReward) {
                top.linkTo(wvReward.bottom, margin = 28.dp)
            } else {
                top.linkTo(clGradeLevel.bottom, margin = 24.dp)
            }
            bottom.linkTo(parent.bottom, margin = 24.dp)
            centerHorizontallyTo(parent)
            width = Dimension.fillToConstraints
        }
    }

}
