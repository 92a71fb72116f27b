/*
 * Builds the same pager, spacer and row layout in a ConstraintLayout, but instead of a
 * channel-driven side effect it reports when the scope's helpers change. It records the helpers
 * hash before reset, rebuilds the refs and the chain, and compares the hash afterwards. Only a
 * difference schedules onHelpersChanged as a side effect. The content tracker write ties measuring
 * to each composition, and invoke runs the lambda with the caller's composer.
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

// Content block of ConstraintLayout in ImageViewer's View that reports helper changes
class ImageViewerHelpersContent(

    private val contentTracker: androidx.compose.runtime.MutableState<kotlin.Unit>,

    private val scope: androidx.constraintlayout.compose.ConstraintLayoutScope,

    private val onHelpersChanged: () -> kotlin.Unit,

    private val pagerState: androidx.compose.foundation.pager.PagerState,

    private val rowListState: androidx.compose.foundation.lazy.LazyListState,

    private val imageUrls: kotlin.collections.ArrayList<kotlin.String>,

    private val pos: kotlin.Int,

    private val onItemClicked: (kotlin.String) -> kotlin.Unit,

    ) : Function2<androidx.compose.runtime.Composer, kotlin.Int, kotlin.Unit> {

    /**
     * The hash is taken before reset and before the layout calls, so the later comparison shows
     * what this composition's constraints did to it.
     */
    @Suppress("UNCHECKED_CAST")
    private val content: @Composable () -> Unit = {
        contentTracker.value = kotlin.Unit
        val helpersHashCode = scope.helpersHashCode
        scope.reset()

        with(scope) {
            val (pager, spacer, row) = createRefs()
            // A packed chain keeps the pager, spacer and row together, so the 20dp spacer is the
            // one gap.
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
                    // This is rebuilt only when imageUrls, pos or onItemClicked changes.
                    ImageViewerRowItems(imageUrls, pos, onItemClicked)
                }
            )
        }

        if (scope.helpersHashCode != helpersHashCode) {
            // For example, a hash of 17 before and 17 after adds no callback, while 17 before and
            // 42 after runs onHelpersChanged once this composition is applied.
            SideEffect(onHelpersChanged)
        }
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
