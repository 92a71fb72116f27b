/*
 * Builds the same point info panel and clickable info icon in a constraint layout scope, after
 * writing the content tracker that the measure policy reads. It does not use a side effect object.
 * Instead it compares the scope's helpersHashCode before and after the layout body. When the value
 * has changed, it calls onHelpersChanged once the composition is applied.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.PointInfo

internal class PointHistoryConstraintLayoutHelpersContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val pointInfo: PointInfo,
    private val transferAction: () -> Unit,
    private val exchangeAction: () -> Unit,
    private val infoClickAction: () -> Unit
) : Function2<Composer, Int, Unit> {
    // Composable body; compiled, it takes the composer and the change flags
    private val content: @Composable () -> Unit = {
        contentTracker.value = Unit
        val hashCode = scope.helpersHashCode
        with(scope) {
            // Resets the scope so that this pass's refs and constraints are not added on top of
            // the last pass's.
            reset()
            val (ref1, ref2) = createRefs()
            PointInfo(
                pointInfo = pointInfo,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .constrainAs(ref1) { PointInfoConstraints() },
                exchangeAction = exchangeAction,
                transferAction = transferAction
            )
            Image(
                modifier = Modifier
                    .constrainAs(ref2) { PointHistoryIconConstraints(ref1) }
                    .clickable {
                        infoClickAction.invoke()
                    },
                painter = painterResource(R.drawable.icon_24_info),
                contentDescription = null
            )
        }
        if (scope.helpersHashCode != hashCode) {
            // Deferred so the callback runs after composition commits, not while the body is
            // composing.
            SideEffect {
                onHelpersChanged()
            }
        }
    }

    /**
     * Forwards the composer and change flags unchanged to the lambda cast to its two-argument
     * form.
     */
    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, changed)
    }
}
