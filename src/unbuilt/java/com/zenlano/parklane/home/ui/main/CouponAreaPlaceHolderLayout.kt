/*
 * Draws the coupon item's loading state: a 140dp shimmer square at the parent's start, with a
 * column of two shimmer bars 20dp to its right. Each composition records itself in the shared
 * layout state, clears the scope, and then rebuilds references and constraints. After composing,
 * it runs an effect built from the scope, the start and end flags, and the channel.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.base.ui.ShimmerBrush
import kotlinx.coroutines.channels.Channel

// Shimmer placeholder content of the coupon area item's ConstraintLayout.
internal class CouponAreaPlaceHolderLayout(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Boolean>,
    private val end: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // This write happens on every composition. The value is always Unit, so only the write
        // itself matters to readers of this state.
        contentTracker.value = Unit
        // Only an unset source is marked Content; a source that is already recorded is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The scope is cleared before createRefs so references and constraints are rebuilt from
        // scratch rather than added to those of the previous composition.
        scope.reset()
        scope.apply {
            val (ivSp, layoutHolder) = createRefs()
            Spacer(
                modifier = Modifier
                    .size(140.dp)
                    .constrainAs(ivSp, remember { CouponAreaPlaceHolderStartConstraint })
                    .background(ShimmerBrush()),
            )
            val holderConstraint = remember(ivSp) { CouponAreaSpImageConstraint(ivSp) }
            Column(
                modifier = Modifier.constrainAs(layoutHolder, holderConstraint),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Two bars (142x22dp and 76x20dp) with a 12dp gap make the column 54dp tall. The
                // column is centered vertically, like the 140dp square.
                Spacer(
                    modifier = Modifier
                        .width(142.dp)
                        .height(22.dp)
                        .background(ShimmerBrush()),
                )
                Spacer(modifier = Modifier.height(12.dp))
                Spacer(
                    modifier = Modifier
                        .width(76.dp)
                        .height(20.dp)
                        .background(ShimmerBrush()),
                )
            }
            val effect =
                remember(scope, channel) { CouponAreaPlaceHolderEffect(scope, start, end, channel) }
            // SideEffect runs the effect after each composition that is applied.
            SideEffect(effect)
        }
    }
}
