/*
 * Composable content for a news activity item, laid out in a ConstraintLayoutScope as a full-width
 * primary button plus a Spacer that is constrained against it and carries the clickable built from
 * onItemClicked. Each call writes the content tracker that the measure policy reads, marks the
 * composition source, resets the scope and recreates both refs. It then schedules a side effect
 * holding scope, start, end and channel to run after composition.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

class NewsActivityItemButtonContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val btnText: String,
    private val btnEnable: Boolean,
    private val onItemClicked: () -> Unit,
    private val btnWidth: MutableState<Int>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit

        // Only an Unknown source is replaced, so a source already recorded stays as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        with(scope) {
            // Clears references from the previous pass so that createRefs starts fresh on each
            // composition.
            reset()
            val (button, event) = createRefs()

            // The onGloballyPositioned callback is remembered without keys, so it is built on the
            // first composition and reused after that.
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

        // SideEffect runs after each successful composition; the effect object is rebuilt only
        // when scope or channel changes, not when start or end do.
        SideEffect(
            effect = remember(scope, channel) { ConstraintLayoutSideEffect(scope, start, end, channel) }
        )
    }
}
