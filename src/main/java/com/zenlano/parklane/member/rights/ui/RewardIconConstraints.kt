/*
 * Places a composable after the ivReward reference and lets it stretch out to the parent's end.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class RewardIconConstraints(
    private val ivReward: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // The width spans from 4 dp after ivReward to 16 dp before the parent's end, and the
            // vertical centre matches ivReward.
            start.linkTo(ivReward.end, margin = 4.dp)
            end.linkTo(parent.end, margin = 16.dp)
            centerVerticallyTo(ivReward)
            width = Dimension.fillToConstraints
        }
    }
}
