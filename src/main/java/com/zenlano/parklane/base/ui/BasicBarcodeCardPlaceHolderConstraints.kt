/*
 * Draws a loading placeholder for a barcode card as five shimmer-filled blocks inside a
 * ConstraintLayout scope: a wide rounded-top band, a barcode bar, a caption strip, a square code
 * area and a label. Content first marks the shared content tracker and composition source, then
 * clears the scope and redeclares every block and its constraints. After composition succeeds, a
 * side effect snapshots the scope's resulting constraints and passes the snapshot to the shared
 * start and end state or the channel. Start, end and the channel are shared with whoever consumes
 * these constraint sets.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class BasicBarcodeCardPlaceHolderConstraints(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>
) {
    @Composable
    fun Content() {
        contentTracker.value = Unit
        // Only an Unknown source is promoted to Content; any value already set elsewhere is left
        // as it is.
        compositionSource.also { ref ->
            if ((ref.value == CompositionSource.Unknown)) {
                ref.value = CompositionSource.Content
            }
        }
        // Clearing the scope first keeps constraints from an earlier composition from piling up
        // under the ones declared below.
        scope.reset()

        with(scope) {
            // The five references are destructured in order, one for each Spacer below.
            val (ivCardBackground, ivBarcode, tvBarcode, ivQrcode, tvCardType) = createRefs()

            Spacer(
                modifier = Modifier.fillMaxWidth().height(118.dp)
                    .constrainAs(ivCardBackground) {
                        top.linkTo(parent.top)
                        centerHorizontallyTo(parent)
                        // The width comes from the constraints, so the band spans between the
                        // parent's left and right edges.
                        width = Dimension.fillToConstraints
                    }.clip(
                        shape = RoundedCornerShape(
                            topStart = 8.dp,
                            topEnd = 8.dp
                        )
                    ).background(ShimmerBrush())
            )

            Spacer(
                modifier = Modifier.width(240.dp).height(60.dp)
                .constrainAs(ivBarcode) {
                    // Each block hangs below the previous one at a fixed gap: 32 dp, then 4 dp,
                    // then 16 dp.
                    top.linkTo(ivCardBackground.bottom, margin = 32.dp)
                    centerHorizontallyTo(parent)
                }
                .background(ShimmerBrush())
            )

            Spacer(
                modifier = Modifier.width(110.dp).height(18.dp)
                .constrainAs(tvBarcode) {
                    top.linkTo(ivBarcode.bottom, margin = 4.dp)
                    // This is centred on the barcode bar, which is itself centred in the parent.
                    centerHorizontallyTo(ivBarcode)
                }
                .background(ShimmerBrush())
            )

            Spacer(
                modifier = Modifier.width(140.dp).height(140.dp)
                    .constrainAs(ivQrcode) {
                        top.linkTo(tvBarcode.bottom, margin = 16.dp)
                        centerHorizontallyTo(parent)
                    }
                    .background(ShimmerBrush())
            )

            Spacer(
                modifier = Modifier.width(100.dp).height(18.dp)
                    .constrainAs(tvCardType) {
                        // Bias 0 pins the label to the top of its range, 24 dp under the code
                        // area, with 32 dp kept above the parent's bottom.
                        linkTo(ivQrcode.bottom, parent.bottom, 24.dp, 32.dp, bias = 0f)
                        centerHorizontallyTo(ivQrcode)
                    }
                    .background(ShimmerBrush())
            )
        }
        // The first constraint set becomes both start and end; later ones go to the channel
        SideEffect {
            // Cloning the container keeps this snapshot apart from the scope, which is reset on
            // the next composition.
            val set = RawConstraintSet(scope.containerObject.clone())
            if (start.value != null && end.value != null) {
                // trySend returns without waiting, so a set the channel cannot take at once is
                // dropped.
                channel.trySend(set)
            } else {
                start.value = set
                // End is the same object as start, so the first snapshot alone yields no change
                // between them.
                end.value = start.value
            }
        }
    }
}
