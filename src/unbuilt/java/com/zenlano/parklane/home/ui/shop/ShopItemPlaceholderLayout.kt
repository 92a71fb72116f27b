/*
 * Draws a shimmer placeholder for a shop item inside a constraint layout: a square card of
 * imgSize, a 20 dp-tall bar and a 75×14 dp bar constrained relative to the other two. Each
 * composition resets the scope and recreates three refs. It attaches remembered constraint
 * objects, so each is rebuilt only when the refs it takes change. After composition, a side effect
 * snapshots the container's constraints. The first snapshot seeds both start and end, and later
 * ones are offered to the channel.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.base.ui.ShimmerBrush
import kotlinx.coroutines.channels.Channel

class ShopItemPlaceholderLayout(
    private val contentTracker: MutableState<Unit?>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val imgSize: Dp,
    private val isBig:Boolean
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Assigning this state during composition records that the content lambda has run.
        contentTracker.value = Unit
        val compositionSourceState = compositionSource
        // Only an Unknown source is changed to Content, so a source already set is left as it is.
        if (compositionSourceState.value == CompositionSource.Unknown) {
            compositionSourceState.value = CompositionSource.Content
        }
        // Resetting first keeps refs and constraints from the previous composition from piling up
        // before new refs are created.
        scope.reset()

        val (card, image, title) = scope.createRefs()

        // The middle bar's width depends on isBig. With imgSize 120.dp it is 50.dp wide when big
        // and 100.dp otherwise.
        with(scope) {
            // 1. Card Placeholder (example: a rectangle shimmer)
            Spacer(
                Modifier
                    .size(imgSize)
                    .constrainAs(
                        card,
                        remember { ShopItemPlaceHolderConstraint1 }
                    )
                    .background(ShimmerBrush())
            )

            // 2. Text line placeholder below the card
            Spacer(
                Modifier
                    .size(
                        if(isBig) imgSize - 70.dp else imgSize - 20.dp,
                        20.dp
                    )
                    .constrainAs(
                        image,
                        remember(card) { ShopItemPlaceHolderConstraint2(card) }
                    )
                    .background(ShimmerBrush())
            )

            Spacer(
                Modifier
                    .size(75.dp,14.dp)
                    .constrainAs(
                        title,
                        remember(image, card) {
                            // The third bar's constraint depends on both the middle bar and the
                            // card, so it is remembered with both refs as keys.
                            ShopItemPlaceHolderConstraint3(
                                hostRef = image,
                                containerRef = card
                            )
                        }
                    )
                    .background(ShimmerBrush())
            )
        }

        // SideEffect runs after each successful composition, so the snapshot includes the
        // constraints declared above.
        SideEffect {
            val newSet = RawConstraintSet(scope.containerObject.clone())
            // Each state is read once into a local, and the null check below uses those values.
            val startVal = start.value
            val endVal = end.value

            if (startVal != null && endVal != null) {
                channel.trySend(newSet)
            } else {
                start.value = newSet
                // End takes the same snapshot as start, so no transition data differs until a
                // later set arrives through the channel.
                end.value = start.value
            }
        }
    }
}
