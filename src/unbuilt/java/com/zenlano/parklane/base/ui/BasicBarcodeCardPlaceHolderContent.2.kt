/*
 * Composable ConstraintLayout content that draws a shimmering placeholder card: a full-width block
 * with rounded top corners, then four fixed-size blocks. Each block's constraint helper receives
 * the previous block's ref. Writing contentTracker links this content to the measure policy. The
 * scope is reset before refs are created. If the helpers hash differs after building,
 * onHelpersChanged runs as a side effect.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

internal class BasicBarcodeCardShimmerContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // ConstraintLayoutMeasurePolicy reads its contentTracker during measure, so passing the
        // same state to both links each composition of this content to measurement.
        contentTracker.value = Unit

        // Captured before reset so the check at the end can tell whether rebuilding the refs
        // changed the scope's helpers.
        val helpersHashCode = scope.helpersHashCode
        // The scope starts from an empty state on each composition, before createRefs runs.
        scope.reset()
        with(scope) {
            val (pbWhite, pbBalance, pbAccName, pbUsername, pbUpdatedAt) = createRefs()
            // The shape is clipped before the background is drawn, so the shimmer follows the
            // rounded top corners. Its constraint block takes no ref, so remember has no key.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(118.dp)
                    .constrainAs(
                        ref = pbWhite,
                        constrainBlock = remember { basicBarcodeCardPlaceholderConstraints1() }
                    )
                    .clip(RoundedCornerShape(
                        topStart  = 8.dp,
                        topEnd    = 8.dp,
                        bottomEnd   = 0.dp,
                        bottomStart = 0.dp,
                    ))
                    .background(brush = ShimmerBrush())
            )
            Spacer(
                modifier = Modifier
                    .width(240.dp)
                    .height(60.dp)
                    .constrainAs(
                        ref = pbBalance,
                        constrainBlock = remember(pbWhite) {
                            // Keyed on pbWhite so the block is rebuilt only when that ref changes;
                            // the same pattern holds for the blocks below.
                            basicBarcodeCardPlaceholderConstraints2(pbWhite)
                        }
                    )
                    .background(brush = ShimmerBrush())
            )
            Spacer(
                modifier = Modifier
                    .width(110.dp)
                    .height(18.dp)
                    .constrainAs(
                        ref = pbAccName,
                        constrainBlock = remember(pbBalance) {
                            basicBarcodeCardPlaceholderConstraints3(pbBalance)
                        }
                    )
                    .background(brush = ShimmerBrush())
            )
            Spacer(
                modifier = Modifier
                    .width(140.dp)
                    .height(140.dp)
                    .constrainAs(
                        ref = pbUsername,
                        constrainBlock = remember(pbAccName) {
                            basicBarcodeCardPlaceholderConstraints4(pbAccName)
                        }
                    )
                    .background(brush = ShimmerBrush())
            )
            Spacer(
                modifier = Modifier
                    .width(100.dp)
                    .height(18.dp)
                    .constrainAs(
                        ref = pbUpdatedAt,
                        constrainBlock = remember(pbUsername) {
                            basicBarcodeCardPlaceholderConstraints5(pbUsername)
                        }
                    )
                    .background(brush = ShimmerBrush())
            )
        }

        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect runs the callback only after the composition is applied, and only when
            // the hash changed.
            SideEffect(onHelpersChanged)
        }
    }
}
