/*
 * Composes a constraint layout preview of the search page: a background image at the parent's
 * width, then the search View with an empty query and no-op callbacks. After each composition a
 * side effect snapshots the scope's container the same way SearchPageConstraintSetAction does,
 * seeding start and end first and sending later snapshots to the channel.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import kotlinx.coroutines.channels.Channel

class SearchPagePreviewConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>
) {

    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source already set elsewhere is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The scope is reset before createRefs, so the same references are created again on each
        // recomposition.
        scope.reset()
        val (backgroundRef) = scope.createRefs()
        Image(
            painter = painterResource(R.drawable.bg_header_mask_noise),
            contentDescription = null,
            modifier = with(scope) {
                Modifier.constrainAs(backgroundRef) {
                    // Only the width is set here; the image gets no links to other references.
                    width = Dimension.matchParent
                }
            }
        )
        // Preview with an empty query and no-op callbacks
        View(
            "",
            navController = null,
            onKeywordChange = {},
            onBackClick = {},
            onSearchClick = {},
            onClearClick = {},
            onRecordClick = {},
            onClearRecordsClick = {},
            onShopClick = {}
        )
        SideEffect {
            val currentSet = RawConstraintSet(scope.containerObject.clone())
            // Both states must hold a set before snapshots go to the channel; if either is null,
            // both are reset to this one.
            if (start.value != null && end.value != null) {
                channel.trySend(currentSet)
                return@SideEffect
            } else {
                start.value = currentSet
                end.value = start.value
            }
        }
    }

}
