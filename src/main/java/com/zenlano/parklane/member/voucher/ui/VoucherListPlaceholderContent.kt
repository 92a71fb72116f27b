/*
 * Draws a loading placeholder inside a constraint layout scope: a shimmer block at the top, a 1dp
 * divider under it, and a row with two shimmer halves split by a vertical line. Each composition
 * writes contentTracker, rebuilds the scope's references and constraints, and then uses a
 * SideEffect to pass a cloned constraint set to ConstraintSetSync.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.voucher.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.ui.ShimmerBrush
import kotlinx.coroutines.channels.Channel

internal class VoucherListPlaceholderContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>
) {

    @Composable
    operator fun invoke() {
        // The measure policy reads this state, so writing it here ties measurement to composition
        // of this content.
        contentTracker.value = Unit
        // Only Unknown is replaced, and any other recorded source stays as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting first lets createRefs and constrainAs record this pass's references and
        // constraints from a clean scope.
        scope.reset()
        val (top, div, bottom) = scope.createRefs()
        with(scope) {
            // Padding comes before the size modifiers, so the slot is 136dp wide and 84dp tall (44
            // plus 2 × 20), while the shimmer covers only the inner 136 × 44dp.
            Spacer(modifier = Modifier
                .padding(vertical = 20.dp)
                .width(136.dp)
                .height(44.dp)
                .constrainAs(top, remember { TopCenterConstraint })
                .background(ShimmerBrush()))
            // Each constraint lambda is remembered under its reference key, so the same instance
            // is kept until that reference changes.
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .constrainAs(div, remember(top) { BelowAmountConstraint(top) })
                .background(colorResource(R.color.neutral_10)))
            Row(
                modifier = Modifier.fillMaxWidth()
                   .constrainAs(bottom, remember(div) { BelowDividerConstraint(div) })
                   .padding(4.dp)
                ,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With fill set to true the halves split the row equally: a 360dp row loses 8dp of
                // padding and the 1dp line, leaving 351dp, so each half gets 175.5dp and shows
                // 143.5dp of shimmer.
                Spacer(modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 18.dp)
                    .height(24.dp)
                    .weight(1f, true)
                    .background(ShimmerBrush())
                )
                // Vertical divider between the two shimmer blocks
                Spacer(modifier = Modifier
                    .width(1.dp)
                    .height(34.dp)
                    .background(colorResource(R.color.neutral_10))
                )
                Spacer(modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 18.dp)
                    .height(24.dp)
                    .weight(1f, true)
                    .background(ShimmerBrush())
                )
            }
        }
        val constraintSetSync = remember(scope, channel) {
            ConstraintSetSync(
                scope = scope,
                start = start,
                end = end,
                channel = channel
            )
        }
        // SideEffect runs after the composition is applied, so the snapshot includes the
        // constraints recorded above.
        SideEffect(effect = constraintSetSync)
    }
}
