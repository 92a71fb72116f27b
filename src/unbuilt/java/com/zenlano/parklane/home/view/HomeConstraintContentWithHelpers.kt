/*
 * Composes the same label, flow row and divider inside the scope as the channel-based content.
 * Instead of cloning the constraint set, it compares the scope's helpersHashCode before and after
 * declaring the constraints. It calls onHelpersChanged after composition only when that value
 * differs. Writing the content tracker on each invocation lets the measure policy, which reads it,
 * remeasure.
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSansMedium
import com.zenlano.parklane.util.Extension

internal class HomeConstraintContentWithHelpers(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val placeTags: State<List<PlaceTagItem>?>,
    private val activity: HomeActivity,
    private val placeName: State<String>,
    private val showChooserBottomSheet: MutableState<PlaceId?>
) {

    @Composable
    operator fun invoke() {
        // Touch the tracker so the measure policy, which reads it, sees a content change.
        contentTracker.value = Unit
        // The value is captured before reset so it can be compared with the value left after this
        // pass's declarations.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        with(scope) {
            val (lblWhere, flowWhat, spacer) = scope.createRefs()

            Text(
                text = stringResource(R.string.where_activity_and_coupon_want_to_see),
                modifier = Modifier.constrainAs(lblWhere, constrainTextBlock),
                color = colorResource(R.color.neutral),
                style = with(Extension) { notoSansMedium.h6() }
            )

            // Remembered per lblWhere, so constrainAs gets the same lambda instance while that ref
            // is unchanged.
            val constraint = remember(lblWhere) {
                constrainFlowBlock(lblWhere)
            }
            // The order of the modifiers sets the layout: the horizontal padding is outside the
            // constrained box, the box itself scrolls, and the bottom padding scrolls with the
            // tags.
            FlowRow(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .constrainAs(flowWhat, constraint)
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 32.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) { placeTagsFlowContent(placeTags, activity, placeName, showChooserBottomSheet)}


            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .constrainAs(spacer, constrainSpacerBlock)
                    .background(colorResource(R.color.neutral_10)),
            )
        }

        // The helpers block only needs to run if the helpersHashCode
        // has changed.
        if (scope.helpersHashCode != helpersHashCode) {
            // If the hash is unchanged, no effect is registered in this composition. If it
            // changed, the callback runs once after the composition commits.
            SideEffect(onHelpersChanged)
        }
    }
}
