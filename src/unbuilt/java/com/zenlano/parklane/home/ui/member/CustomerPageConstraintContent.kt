/*
 * Draws a shimmering loading skeleton for a customer card inside a ConstraintLayout scope and
 * passes each resulting constraint state on for transitions. Each composition marks the content
 * tracker, sets the composition source to content if it is still unknown, resets the scope and
 * creates four references. It then lays out two bars, a two-line text block and a thin line. After
 * the composition is applied, a SideEffect snapshots the scope's container as a RawConstraintSet.
 * The first snapshot seeds both start and end; later snapshots go to the channel.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel
import com.zenlano.parklane.base.ui.ShimmerBrush

@Composable
fun CustomerPageConstraintContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    clBarcodeCard: ConstrainedLayoutReference
){
    contentTracker.value = Unit

    // Only an Unknown source is changed; a source that is already set keeps its value.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content

    }

    // Clears references and constraints from the previous pass, so that createRefs and constrainAs
    // below start fresh.
    scope.reset()

    with(scope){

        val (shortBar, roundedBar, textColumn, lineBar) = createRefs()

        Spacer(
            Modifier
                .width(54.dp)
                .height(28.dp)
                .constrainAs(shortBar) {
                    placeholderConstraint1()
                }
                .background(brush = ShimmerBrush())

        )

        Spacer(
            Modifier
                .width(195.dp)
                .height(26.dp)
                .constrainAs(roundedBar) {
                    // Placeholders are chained: roundedBar is positioned from shortBar, and
                    // textColumn from roundedBar, so each ref must be constrained before it is
                    // used as an anchor.
                    placeholderConstraint2(shortBar)
                }
                .background(brush = ShimmerBrush(), shape = RoundedCornerShape(56.dp))

        )

        Column(
            modifier = Modifier.constrainAs(textColumn) {
                placeholderConstraint3(roundedBar)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(
                modifier = Modifier
                    .width(50.dp)
                    .height(18.dp)
                    .background(brush = ShimmerBrush())
            )
            // The 4 dp gap between the 18 dp and 36 dp bars makes the column 58 dp tall and 90 dp
            // wide.
            Spacer(modifier = Modifier.height(4.dp))
            Spacer(
                modifier = Modifier
                    .width(90.dp)
                    .height(36.dp)
                    .background(brush = ShimmerBrush())
            )
        }

        // Padding comes before fillMaxWidth, so the 4 dp line spans the available width minus 48
        // dp (20 dp start, 28 dp end).
        Spacer(
            modifier = Modifier
                .padding(20.dp, 0.dp, 28.dp, 0.dp)
                .fillMaxWidth()
                .height(4.dp)
                .constrainAs(lineBar) {
                    placeholderConstraintBarcode(clBarcodeCard,textColumn)
                }
                .background(brush = ShimmerBrush())
        )

        SideEffect {
            // Works on a clone of the container, not the live object that later compositions reset
            // and refill.
            val nextState = RawConstraintSet(scope.containerObject.clone())
            // If either end is missing, both take this snapshot, so the first layout has identical
            // start and end and nothing animates.
            if (start.value == null || end.value == null) {
                // assign to start if null
                start.value = nextState
                end.value = start.value
            } else {
                // trySend does not suspend; if the channel cannot accept the set, the snapshot is
                // dropped and the result is ignored.
                channel.trySend(nextState)
            }
        }
    }
}
