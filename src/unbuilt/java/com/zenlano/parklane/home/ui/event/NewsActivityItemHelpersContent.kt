/*
 * Rebuilds the same button-and-Spacer constraint content as the channel-based variant, then
 * decides after the rebuild whether the helpers changed. It snapshots scope.helpersHashCode before
 * reset, recreates the refs and constraints, and compares the hash afterwards. Only a difference
 * schedules onHelpersChanged as a side effect, so the callback runs after the composition commits.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

/**
 * Same content as NewsActivityItemButtonContent, but helper changes are reported through
 * onHelpersChanged rather than a channel side effect.
 */
class NewsActivityItemHelpersContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val btnText: String,
    private val btnEnable: Boolean,
    private val onItemClicked: () -> Unit,
    private val btnWidth: MutableState<Int>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The measure policy reads this state, so this write is how the content signals it.
        contentTracker.value = Unit

        // Taken before reset and the rebuilt constraints, so the later comparison sees this pass's
        // effect on the hash.
        val previousHelpersHashCode = scope.helpersHashCode

        with(scope) {
            reset()

            val (button, event) = createRefs()

            ParklanePrimaryBtn(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(
                        ref = button,
                        constrainBlock = ButtonStartConstraints
                    ).onGloballyPositioned(
                        onGloballyPositioned = remember { ButtonWidthMeasure(btnWidth) }),
                text = btnText,
                elevation = 6.dp,
                textStyle = Extension.h9(notoSans),
                enable = btnEnable
            ) {
            }

            // The Spacer's constraint block is keyed on button, so a new ref produces a new block.
            Spacer(
                modifier = Modifier
                    .constrainAs(
                        ref = event,
                        constrainBlock = remember(button) { ButtonEndConstraints(button) }
                    )
                    .clickable(
                        onClick = remember(onItemClicked) { SpacerClick(onItemClicked) }
                    )
            )
        }

        // An unchanged hash schedules no effect, so onHelpersChanged is not called on passes that
        // leave the helpers as they were.
        if (scope.helpersHashCode != previousHelpersHashCode) {
            SideEffect(
                effect = onHelpersChanged
            )
        }
    }
}
