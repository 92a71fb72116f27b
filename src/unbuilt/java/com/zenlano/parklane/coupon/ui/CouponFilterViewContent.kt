/*
 * Builds the coupon filter screen inside a ConstraintLayout scope. It places a top divider, a
 * scrollable area with place and theme choices, a divider above the button row, and a row with
 * reset and confirm buttons. Each pass first marks the tracker and composition source and clears
 * the scope. Then it rebuilds the references and constraints. After the pass is applied, a
 * SideEffect snapshots the scope's constraints. The first snapshot seeds both the start and end
 * states, and later ones are sent through the channel. Selections and actions come in as
 * constructor values, so changes reach the screen through a new instance.
 */
package com.zenlano.parklane.coupon.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.base.ui.ParklaneSecondaryBtn
import kotlinx.coroutines.channels.Channel

internal class CouponFilterViewContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val divAlpha: Float,
    private val modifier: Modifier,
    private val scrollState: ScrollState,
    private val places: java.util.ArrayList<Any>,
    private val selectedPlacesId: java.util.ArrayList<Any>,
    private val onPlaceSelected: (Any) -> Unit,
    private val themes: java.util.ArrayList<Any>,
    private val selectedThemesId: java.util.ArrayList<Any>,
    private val onThemeSelected: (Any) -> Unit,
    private val resetAction: () -> Unit,
    private val setFilterAction: () -> Unit
) {
    @Composable
    operator fun invoke() {
        Content()
    }

    @Composable
    fun Content() {
        // This write happens on every pass; whether it notifies readers depends on the policy that
        // state was created with.
        contentTracker.value = Unit
        // Only an Unknown source is overwritten, so a source already recorded stays as it is.
        if (compositionSource.value == CompositionSource.Unknown) compositionSource.value =
            CompositionSource.Content
        // The scope is reset before createRefs so references and constraints from the previous
        // pass are not carried into this one.
        scope.reset()
        with(scope) {
            val (ref_div, ref_contentArea, ref_btnDiv, ref_btnContainer) = createRefs()
            Spacer(
                modifier = Modifier.fillMaxWidth()
                    .height(1.dp)
                    .constrainAs(ref_div) {
                        top.linkTo(parent.top)
                        centerHorizontallyTo(parent)
                        // With fillToConstraints and centering on the parent, the divider spans
                        // the parent's full width.
                        width = Dimension.fillToConstraints
                    }
                    .alpha(divAlpha)
                    .background(
                        colorResource(id = com.zenlano.parklane.R.color.neutral_10)
                    )
            )
            ConstraintLayout(
                modifier = modifier.constrainAs(ref_contentArea) {
                    // The content area runs from the parent's top to the button row's top, so it
                    // shrinks as the row grows and scrolls when its content is taller.
                    top.linkTo(parent.top)
                    bottom.linkTo(ref_btnContainer.top)
                }.verticalScroll(scrollState, enabled = true)
            ) {
                CouponFilterContentArea(
                    places = places,
                    selectedPlacesId = selectedPlacesId,
                    onPlaceSelected = onPlaceSelected,
                    themes = themes,
                    selectedThemesId = selectedThemesId,
                    onThemeSelected = onThemeSelected
                )
            }
            Spacer(
                modifier = Modifier.height(1.dp)
                    .constrainAs(ref_btnDiv) {
                        // The divider is tied to the row's top edge, which lies above the row's
                        // 12dp top padding.
                        top.linkTo(ref_btnContainer.top)
                    }
                    .alpha(divAlpha)
                    .background(
                        colorResource(id = com.zenlano.parklane.R.color.neutral_10)
                    )
            )
            Row(
                modifier = Modifier.padding(
                    horizontal = 20.dp
                ).constrainAs(ref_btnContainer) {
                    start.linkTo(parent.start)
                    // The button row is pinned to the parent's bottom-start corner.
                    bottom.linkTo(parent.bottom)
                }.padding(
                    top = 12.dp
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                ParklaneSecondaryBtn(
                    text = stringResource(id = com.zenlano.parklane.R.string.reset),
                    modifier = Modifier.weight(1f),
                    enabled = selectedPlacesId.size + selectedThemesId.size > 0,
                    onClick = { resetAction() }
                )
                Spacer(modifier = Modifier.width(8.dp))
                ParklanePrimaryBtn(
                    text = stringResource(id = com.zenlano.parklane.R.string.confirm),
                    modifier = Modifier.weight(1f),
                    enabled = true,
                    onClick = { setFilterAction() }
                )
            }
        }
        SideEffect {
            // A clone of the container is wrapped rather than the live object, because the scope
            // is reset and refilled on each pass.
            val set = RawConstraintSet(scope.containerObject.clone())
            // trySend does not suspend, which suits SideEffect because it is not a coroutine; its
            // result is not checked.
            if (start.value != null && end.value != null) {
                channel.trySend(set)
            } else {
                // On the first pass, or when either state is null, end takes start's new value, so
                // both hold the same set.
                start.value = set
                end.value = start.value
            }
        }
    }
}
