/*
 * Builds the content of a point-history constraint layout. It writes the content tracker that the
 * measure policy reads, and it records the composition source on the first pass. Inside the scope
 * it lays out the point info panel and a clickable info icon that is constrained to the panel. A
 * remembered side effect object, built from the scope, channel and start/end states, is handed to
 * SideEffect.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.PointInfo
import kotlinx.coroutines.channels.Channel

internal class PointHistoryConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<*>,
    private val start: MutableState<*>,
    private val end: MutableState<*>,
    private val pointInfo: PointInfo,
    private val transferAction: () -> Unit,
    private val exchangeAction: () -> Unit,
    private val infoClickAction: () -> Unit
) : Function2<Composer, Int, Unit> {
    // Composable body; compiled, it takes the composer and the change flags
    private val content: @Composable () -> Unit = {
        contentTracker.value = Unit
        if (compositionSource.value == CompositionSource.Unknown) {
            // Only Unknown is replaced, so once the source is Content a later pass leaves it as
            // is.
            compositionSource.value = CompositionSource.Content
        }
        with(scope) {
            // Resets the scope before any refs are created, so each pass starts over instead of
            // adding to the refs from the last pass.
            reset()
            // ref1 holds the panel; ref2, the icon, is placed relative to ref1.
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
        SideEffect(
            remember(scope, channel) {
                // Keyed on scope and channel only, so a new start or end state by itself does not
                // rebuild the effect object.
                PointHistoryConstraintLayoutSideEffect(scope, start, end, channel)
            }
        )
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
