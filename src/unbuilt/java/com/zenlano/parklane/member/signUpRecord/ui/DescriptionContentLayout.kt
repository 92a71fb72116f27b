/*
 * Composes the children of a constraint layout: a 1dp divider, a view-backed description and a
 * tappable "more" row. Each run writes contentTracker, and DescriptionMeasurePolicy reads that
 * value, so recomposing here also forces a remeasure. The description's height goes into
 * descriptionHeight, and descriptionShowMore sets whether the row is visible. A tap on the row
 * runs ExpandDescriptionAction with descriptionExpanded and descriptionShowMore. After each
 * composition a side effect syncs the scope with start, end and the channel.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSansMedium
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

// ── inner content lambda ─────────────────────────────────────────────────────

class DescriptionContentLayout(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Float>,
    private val end: MutableState<Float>,
    private val descriptionModifier: Modifier,
    private val description: String,
    private val descriptionHeight: MutableFloatState,
    private val descriptionShowMore: MutableState<Boolean>,
    private val descriptionExpanded: MutableState<Boolean>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source set earlier is never overwritten.
        if (compositionSource.value == CompositionSource.Unknown) compositionSource.value = CompositionSource.Content
        // Clears the scope's state from the previous composition, so the references and
        // constraints below are declared fresh on every pass.
        scope.reset()
        // The local description is a layout reference that shadows the String property of the same
        // name, which is why the property is qualified with the class label below.
        val (spacer, description, descriptionMore) = scope.createRefs()
        with(scope) {
            Spacer(
                modifier =
                    Modifier.height(1.dp).constrainAs(
                        spacer,
                        SpacerConstraints,
                    ).background(colorResource(R.color.neutral_10)),
            )
            // The height tracker is remembered once, and the updater is rebuilt only when the
            // description text changes.
            AndroidView(
                factory = DescriptionViewFactory,
                modifier =
                    descriptionModifier.constrainAs(
                        description,
                        DescriptionConstraints,
                    ).onGloballyPositioned(remember { DescriptionHeightTracker(descriptionHeight) }),
                update =
                    remember(this@DescriptionContentLayout.description) {
                        // Qualified to reach the String property, because the bare name here
                        // refers to the layout reference.
                        DescriptionViewUpdater(description = this@DescriptionContentLayout.description)
                    },
            )
            // The alpha hides the row without removing it, so its space in the layout stays the
            // same. ShowMoreConstraints is keyed on the description reference, not on the text.
            Row(
                modifier =
                    Modifier.constrainAs(
                            descriptionMore,
                            remember(description) { ShowMoreConstraints(description) },
                        ).alpha(if (descriptionShowMore.value) 1f else 0f).clickable(
                            onClick =
                                remember {
                                    // Remembered once. It keeps the two state objects that
                                    // expanding the description works on.
                                    ExpandDescriptionAction(
                                        descriptionExpanded,
                                        descriptionShowMore,
                                    )
                                },
                        ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.more),
                    modifier = Modifier.padding(start = 8.dp),
                    color = colorResource(R.color.neutral),
                    style = with(Extension) { notoSansMedium.h9() },
                )
                // The arrow is decorative, so its null contentDescription keeps it out of
                // accessibility.
                Image(painter = painterResource(R.drawable.icon_24_arrow_down_grey), contentDescription = null, modifier = Modifier.padding(2.dp))
            }
        }
        // SideEffect runs after every successful composition. The callback is rebuilt only when
        // scope or channel changes, so it keeps the start and end states it was first given.
        SideEffect(remember(scope, channel) { SyncDescriptionState(scope, start, end, channel) })
    }
}
