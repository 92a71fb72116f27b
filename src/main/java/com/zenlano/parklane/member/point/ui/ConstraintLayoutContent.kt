/*
 * Lays out a single row of two point-count texts with a dot image between them. The row is built
 * inside an externally owned ConstraintLayoutScope, and the quantities are formatted through
 * Extension's thousands(). Every invoke follows the same order. It first writes contentTracker so
 * the measure pass that reads it is invalidated. It then resets the scope and rebuilds the refs
 * and the packed chain. Finally, if the scope's helper hash changed, it schedules
 * onHelpersChanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.point.ui

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.PointInfo
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val pointInfo: PointInfo
) {

    @Composable
    operator fun invoke() {
        contentTracker.value = Unit // invalidate the measure pass that reads this state

        // Captures the hash before reset, so the check at the end can tell whether this
        // composition produced a different set of helpers such as the chain.
        val previousHelpersHashCode = scope.helpersHashCode

        // Clears references and helpers from the previous composition, so createRefs and
        // createHorizontalChain below start from a clean scope each time.
        scope.reset()

        with(scope) {
            with(Extension) {
                val (point, dot, next_point) = createRefs()

                // The packed style keeps the three items adjacent as one group instead of
                // spreading them across the parent's width.
                createHorizontalChain(point, dot, next_point, chainStyle = ChainStyle.Packed)

                Text(
                    text = stringResource(
                        R.string.expired_points_this_year,
                        pointInfo.thisYearPointQuantity.thousands()
                    ),
                    color = colorResource(id = R.color.neutral_60),
                    style = NotoSans.h10(),
                    modifier = Modifier.constrainAs(point) {
                        start.linkTo(parent.start)
                        end.linkTo(dot.start)
                    }
                )
                Image(
                    painter = painterResource(R.drawable.icon_16_dot),
                    contentDescription = null,
                    modifier = Modifier.constrainAs(dot) {
                        centerTo(parent)
                        end.linkTo(next_point.start)
                    }
                )
                Text(
                    text = stringResource(
                        R.string.expired_points_next_year,
                        pointInfo.nextYearPointQuantity.thousands()
                    ),
                    color = colorResource(id = R.color.neutral_60),
                    style = NotoSans.h10(),
                    modifier = Modifier.constrainAs(next_point) {
                        end.linkTo(parent.end)
                    }
                )
            }
        }

        // If the comparison finds an unchanged hash, nothing is scheduled, so recompositions with
        // identical helpers do not trigger the callback.
        if (scope.helpersHashCode != previousHelpersHashCode) {
            // SideEffect runs the callback only after this composition is successfully applied,
            // not during composition itself.
            SideEffect(onHelpersChanged)
        }
    }

}
