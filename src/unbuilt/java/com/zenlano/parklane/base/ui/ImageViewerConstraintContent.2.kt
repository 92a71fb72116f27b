/*
 * Builds the viewer's ConstraintLayout content: a horizontal pager of images above a horizontal
 * row of items, with a fixed spacer between them, all in a packed vertical chain. Each composition
 * first writes the content tracker, which the measure policy reads, so measuring follows any
 * recomposition of this block. After the layout is built, a remembered side effect made from the
 * scope, the start and end states and the channel runs once the composition is applied. invoke
 * runs the composable lambda with the caller's composer.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.CompositionSource

// Content block of ConstraintLayout in ImageViewer's View
class ImageViewerListConstraintContent(

    private val contentTracker: androidx.compose.runtime.MutableState<kotlin.Unit>,

    private val compositionSource: androidx.compose.ui.node.Ref<androidx.constraintlayout.compose.CompositionSource>,

    private val scope: androidx.constraintlayout.compose.ConstraintLayoutScope,

    private val channel: kotlinx.coroutines.channels.Channel<kotlin.Any>,

    private val start: androidx.compose.runtime.MutableState<kotlin.Any?>,

    private val end: androidx.compose.runtime.MutableState<kotlin.Any?>,

    private val pagerState: androidx.compose.foundation.pager.PagerState,

    private val rowListState: androidx.compose.foundation.lazy.LazyListState,

    private val imageUrls: kotlin.collections.ArrayList<kotlin.String>,

    private val pos: kotlin.Int,

    private val onItemClicked: (kotlin.String) -> kotlin.Unit,

    ) : Function2<androidx.compose.runtime.Composer, kotlin.Int, kotlin.Unit> {

    @Suppress("UNCHECKED_CAST")
    private val content: @Composable () -> Unit = {
        contentTracker.value = kotlin.Unit
        if (compositionSource.value == CompositionSource.Unknown) {
            // Only an Unknown source is replaced, so a source that is already recorded is kept
            // across compositions.
            compositionSource.value = CompositionSource.Content
        }
        scope.reset()

        with(scope) {
            // These refs are created after reset, so each composition builds the three refs and
            // their constraints from scratch, and they come out in pager, spacer, row order.
            val (pager, spacer, row) = createRefs()
            // Packed keeps the three together, so the spacer's 20dp height is the only gap between
            // the pager and the row.
            createVerticalChain(
                pager, spacer, row,
                chainStyle = ChainStyle.Packed,
            )
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.constrainAs(pager, ImageViewerPagerConstraint),
                pageContent = rememberComposableLambda(
                    1419886664,
                    true,
                    ImageViewerPagerContent(imageUrls)
                ) as @Composable PagerScope.(Int) -> Unit
            )
            Spacer(
                modifier = Modifier.height(20.dp).constrainAs(spacer, ImageViewerSpacerConstraint)
            )

            LazyRow(
                modifier = Modifier.constrainAs(row, ImageViewerRowConstraint),
                state = rowListState,
                contentPadding = PaddingValues(horizontal = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                content = remember(imageUrls, pos, onItemClicked) {
                    // This is keyed on imageUrls, pos and onItemClicked, so the items block is
                    // rebuilt only when one of them changes, and a new callback instance on a
                    // later call also counts as a change.
                    ImageViewerRowItems(imageUrls, pos, onItemClicked)
                }
            )
        }

        val sideEffect = remember(scope, channel) {
            // This is keyed only on scope and channel, so new start or end state objects on their
            // own keep the effect that was built earlier.
            ImageViewerConstraintSideEffect(
                scope,
                start, end, channel
            )
        }
        SideEffect(sideEffect)
    }

    // A composable lambda compiles to (Composer, Int) -> Unit, so it runs with the caller's composer.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Composer,
        changed: kotlin.Int
    ) {
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
