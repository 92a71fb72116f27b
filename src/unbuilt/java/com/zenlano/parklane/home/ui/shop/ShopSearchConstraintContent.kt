/*
 * Builds the composable body of a ConstraintLayout that holds a search icon and a filter icon,
 * with the filter icon inside a tooltip balloon and each icon wired to a callback. On each
 * composition it marks the composition source and declares refs and constraints again in the
 * shared scope. A SideEffect then snapshots the resulting constraint container. The first snapshot
 * fills both the start and end states, and later snapshots go into the channel.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.util.Extension
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.compose.Balloon
import kotlinx.coroutines.channels.Channel

fun shopSearchConstraintContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    searchAction: () -> Unit,
    shopTooltipsBuilder: Balloon.Builder,
    filterIcon: Painter,
    showFilter: () -> Unit,
    showedTooltipsAction: () -> Unit,
    showedTooltips: Boolean,
    showTooltipsDelegate: MutableState<Boolean>
) = @Composable {

    // Writes the state that ShopConstraintMeasurePolicy reads while measuring. The value is always
    // Unit, so whether this invalidates measurement depends on that state's equality policy.
    contentTracker.value = Unit
    // Only an Unknown source is replaced, so a source set earlier is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    scope.apply {
        // Clears what the previous composition declared before refs and constraints are created
        // again.
        reset()

        val (createSearch, filter) = createRefs()

        Image(
            modifier = Modifier.constrainAs(
                createSearch,
                remember(filter) {
                    // Remembered with filter as its key, so this block is rebuilt only when that
                    // ref changes.
                    constrainToSearchIcon(filter)
                }
            ).clickable(
                onClick = remember(searchAction) {
                    searchActionClick(searchAction)
                }
            ),
            painter = painterResource(id = R.drawable.icon_24_search),
            contentDescription = null
        )
        Balloon(
            modifier = Modifier
                .padding(top = Extension.statusBarHeight)
                .constrainAs(
                    ref = filter, constrainBlock = filterIconConstraint
                ),
            builder = shopTooltipsBuilder,
            // Body shown inside the tooltip balloon
            balloonContent = { }
        ) { window ->
            Image(
                modifier = Modifier
                    .padding(top = Extension.statusBarHeight)
                    .constrainAs(ref = filter, constrainBlock = balloonIconConstraint)
                    .clickable(
                        onClick = remember(showFilter) {
                            showFilterClick(showFilter)
                        }
                    ),
                painter = filterIcon,
                contentDescription = null
            )
            // Keyed only on showedTooltipsAction, so a different showTooltipsDelegate alone does
            // not replace the listener.
            window.setOnBalloonDismissListener(
                remember(showedTooltipsAction) {
                    dismissTooltipsListener(
                        showedTooltipsAction,
                        showTooltipsDelegate
                    )
                }
            )
            // Runs on every composition of this anchor while showedTooltips is false, so the
            // balloon is asked to show again until that flag changes.
            if (!showedTooltips) window.showAlignBottom()
        }
    }
    SideEffect {
        // Cloning fixes the constraints declared in this composition, so later resets of the scope
        // do not alter this snapshot.
        val raw = RawConstraintSet(scope.containerObject.clone())
        // If either state is null, both are set to the same snapshot. For example, on the first
        // composition start and end end up holding one identical raw.
        if (start.value == null || end.value == null) {
            start.value = raw
            end.value = start.value
        } else {
            // trySend does not suspend, and its result is ignored. If the channel cannot accept
            // the value right away, this snapshot is dropped.
            channel.trySend(raw)
        }
    }
}
