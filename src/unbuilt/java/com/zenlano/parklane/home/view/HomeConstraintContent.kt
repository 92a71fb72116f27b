/*
 * Composes a heading label, a scrollable flow row of place tags and a 1.dp divider, each bound to
 * a reference from the shared ConstraintLayoutScope. Each invocation writes the content tracker,
 * resets the scope and declares the constraints again. After the composition commits, it clones
 * the scope's container into a RawConstraintSet. The first clone seeds both the start and end
 * states, and each later clone is offered to the channel.
 */
package com.zenlano.parklane.home.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSansMedium
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

internal class HomeConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val placeTags: State<List<PlaceTagItem>?>,
    private val activity: HomeActivity,
    private val placeName: State<String>,
    private val showChooserBottomSheet: MutableState<PlaceId?>
) {

    @Composable
    operator fun invoke() {
        // Touch the tracker so the measure policy, which reads it, sees a content change.
        contentTracker.value = Unit
        // Only the Unknown value is replaced, so a source that is already set is kept as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clearing the previous pass's constraints lets the ones declared below replace them
        // instead of adding to them.
        scope.reset()
        with(scope) {
            // The three names are destructured in order from the refs that createRefs hands out.
            val (lblWhere, flowWhat, spacer) = scope.createRefs()

            Text(
                text = stringResource(R.string.where_activity_and_coupon_want_to_see),
                modifier = Modifier.constrainAs(lblWhere, constrainTextBlock),
                color = colorResource(R.color.neutral),
                style = with(Extension) { notoSansMedium.h6() }
            )
            // Keyed on lblWhere, so the constraint lambda keeps its identity across recompositions
            // while the ref stays the same.
            val constraint = remember(lblWhere) {
                constrainFlowBlock(lblWhere)
            }
            // verticalScroll comes after constrainAs, so the constrained box is the scroll
            // viewport. The 32.dp bottom padding comes after the scroll, so it lies inside the
            // scrolled content.
            FlowRow(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .constrainAs(flowWhat, constraint)
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 32.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) { placeTagsFlowContent(placeTags, activity, placeName, showChooserBottomSheet) }

            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .constrainAs(spacer, constrainSpacerBlock)
                    .background(colorResource(R.color.neutral_10))
            )
        }

        // This runs after each successful composition, so the container already holds the
        // constraints declared above.
        SideEffect {
            val constraintSet = scope.containerObject
            // The clone stays the same when the scope is reset and declared again on the next
            // composition.
            val constraintSetClone = RawConstraintSet(constraintSet.clone())
            // Once both start and end are set, later sets are sent through the channel.
            if (start.value != null && end.value != null) {
                // trySend does not suspend. If the channel cannot take the element, this set is
                // dropped.
                channel.trySend(constraintSetClone)
            } else {
                // First composition: seed start and end with the same set.
                start.value = constraintSetClone
                // end refers to the same object as start, so both hold the first set until later
                // sets arrive through the channel.
                end.value = start.value
            }
        }
    }
}
