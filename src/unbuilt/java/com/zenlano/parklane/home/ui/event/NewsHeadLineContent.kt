/*
 * Lays out a card in a Compose ConstraintLayout with optional tag chips, a title, a row of place,
 * category and duration text, and an optional button. Content resets the shared
 * ConstraintLayoutScope and creates fresh refs and barriers. It then declares each child with its
 * constraints, so the scope holds a full description of this pass. After composition is applied, a
 * SideEffect clones the scope's container into a RawConstraintSet. The first snapshot goes into
 * both start and end, and every later one is sent through the channel, so reset must come before
 * createRefs and the snapshot must come after all constrainAs calls.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.base.ui.TagGradeLimit
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

/**
 * Besides the display values, holds six pieces of shared layout state (contentTracker,
 * compositionSource, scope, channel, start, end) that Content reads and writes on every
 * composition.
 */
class NewsHeadLineContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<ConstraintSet>,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val limit: String,
    private val isNew: Boolean,
    private val activityTags: ArrayList<String>?,
    private val name: String,
    private val showBtn: Boolean,
    private val btnText: String,
    private val btnEnable: Boolean,
    private val onItemClicked: () -> Unit,
    private val placeName: String,
    private val category: String,
    private val duration: String,
    private val isUpcoming: Boolean
) {
    @Composable
    fun Content() {
        // Assigned on every call, so anything observing writes to contentTracker sees each rebuild
        // of the content.
        contentTracker.value = Unit
        // Only moves Unknown to Content; a source already set to anything else is left as is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the refs and helpers of the previous pass, so the refs and barriers made below
        // describe only this composition.
        scope.reset()
        with(scope) {
            // All seven refs are created even when their child is not composed, e.g.
            // activityTagsRef still links to newRef when isNew is false.
            val (limitRef, newRef, activityTagsRef, titleRef, placeAndDurationRef, btnRef, clickableRef) = scope.createRefs()
            // Sits 8dp past whichever of the limit tag or the new label ends further right; the
            // activity tags start here.
            val endBarrier = scope.createEndBarrier(limitRef, newRef, margin = 8.dp)
            // Sits 8dp below the lowest of the three tag groups, and the title hangs from it when
            // any tag is shown.
            val bottomBarrier = scope.createBottomBarrier(limitRef, newRef, activityTagsRef, margin = 8.dp)

            // The tag's width is capped at 288 scaled by Extension.convertWidthWithRatio against
            // 375f.
            if (limit.isNotBlank()) {
                TagGradeLimit(
                    modifier = Modifier
                        .requiredWidthIn(
                            max = Extension.convertWidthWithRatio(288, 375f).dp
                        )
                        .constrainAs(limitRef) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                        },
                    text = limit,
                )
            }

            if (isNew) {
                Text(
                    modifier = Modifier
                        .constrainAs(newRef) {
                            top.linkTo(parent.top)
                            // Follows the limit tag with an 8dp gap when one is shown, otherwise
                            // starts at the parent edge.
                            if (limit.isNotBlank()) {
                                start.linkTo(limitRef.end, margin = 8.dp)
                            } else {
                                start.linkTo(parent.start)
                            }
                        }
                        .background(
                            color = colorResource(R.color.red_20)
                        )
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    text = stringResource(R.string.tag_new),
                    style = Extension.h10(NotoSans),
                    color = colorResource(R.color.red)
                )
            }

            // Aligned to the new label's top and started after endBarrier, so the chips line up in
            // the same row as the other tags.
            if (!activityTags.isNullOrEmpty()) {
                Row(
                    modifier = Modifier
                        .constrainAs(activityTagsRef) {
                            top.linkTo(newRef.top)
                            start.linkTo(endBarrier)
                        },
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Each tag gets its own bordered box with single-line ellipsized text; the cap
                    // is 66 scaled against 360f when the new label is shown and 86 otherwise,
                    // leaving room for that label.
                    activityTags.forEach { item ->
                        Box(
                            modifier = Modifier
                                .border(width = 0.5.dp, color = colorResource(R.color.neutral_40)),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                modifier = Modifier
                                    .padding(horizontal = 4.dp, vertical = 2.dp)
                                    .widthIn(
                                        max = if (isNew) Extension.convertWidthWithRatio(66, 360f).dp else Extension.convertWidthWithRatio(
                                            86,
                                            360f
                                        ).dp
                                    ),
                                text = item,
                                style = Extension.h10(NotoSans),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                }
            }
            Text(
                modifier = Modifier
                    .constrainAs(titleRef) {
                        // This condition mirrors the three tag blocks above: with none of them
                        // shown, the title moves up to the parent top instead of sitting below an
                        // empty barrier.
                        if (limit.isBlank() && !isNew && activityTags.isNullOrEmpty()) {
                            top.linkTo(parent.top)
                        } else {
                            top.linkTo(bottomBarrier)
                        }
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // Stretches the title between the parent edges, so its two lines wrap and
                        // ellipsize within the card width.
                        width = Dimension.fillToConstraints
                    },
                text = name,
                style = Extension.h7(NotoSans),
                color = colorResource(R.color.neutral),
                textAlign = TextAlign.Start,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )

            Row(
                modifier = Modifier
                    .constrainAs(placeAndDurationRef) {
                        // The meta row sits 4dp below the title, however many lines the title
                        // takes.
                        top.linkTo(titleRef.bottom, margin = 4.dp)
                        start.linkTo(parent.start)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Place name is capped at 89 scaled against 360f and ellipsized, so a long name
                // cannot push the category and duration out of the row.
                if (placeName.isNotBlank()) {
                    Text(
                        modifier = Modifier.requiredWidthIn(
                            max = Extension.convertWidthWithRatio(89, 360f).dp
                        ),
                        text = placeName,
                        style = Extension.h9(NotoSansLight),
                        color = colorResource(R.color.neutral_60),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }

                // The dot separator appears only when both sides are present; with a place and no
                // category, just the place text shows.
                if (placeName.isNotBlank() && category.isNotBlank()) {
                    Image(
                        painter = painterResource(R.drawable.icon_16_dot),
                        contentDescription = null
                    )
                }

                if (category.isNotBlank()) {
                    Text(
                        text = category,
                        style = Extension.h9(NotoSansLight),
                        color = colorResource(R.color.neutral_60)
                    )
                }

                // This fixed 8dp gap is added even when place and category are both blank.
                Spacer(modifier = Modifier.width(8.dp))

                Text(
                    text = duration,
                    style = Extension.h9(NotoSansLight),
                    color = colorResource(R.color.neutral_60)
                )

                // fillMaxSize lets the upcoming label take whatever space is left in the row, and
                // it ellipsizes within that space.
                if (isUpcoming) {
                    Text(
                        modifier = Modifier.fillMaxSize(),
                        text = stringResource(R.string.un_start_with_brackets),
                        style = Extension.h10(NotoSansLight),
                        color = colorResource(R.color.neutral_80),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }

            if (showBtn) {
                ParklanePrimaryBtn(
                    modifier = Modifier.constrainAs(btnRef) {
                        // The button is 12dp below the meta row and spans the full width; its own
                        // onClick does nothing, so taps reach onItemClicked through the overlay
                        // below.
                        top.linkTo(placeAndDurationRef.bottom, margin = 12.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    },
                    text = btnText,
                    enabled = btnEnable,
                    onClick = { }
                )
                // Transparent overlay over the button that forwards taps to the item click
                Spacer(modifier = Modifier
                    .constrainAs(clickableRef) {
                        // Pinned to all four button edges with fillToConstraints on both axes, so
                        // the overlay covers exactly the button. Because it is composed after the
                        // button, it is drawn on top and takes the taps.
                        top.linkTo(btnRef.top)
                        bottom.linkTo(btnRef.bottom)
                        start.linkTo(btnRef.start)
                        end.linkTo(btnRef.end)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
                    .clickable { onItemClicked() })
            }
        }
        // Publishes the rebuilt constraints once composition has been applied
        val onHelpersChanged = remember<() -> Unit>(scope, channel) {
            {
                // Cloned so that the next scope.reset cannot change a constraint set that has
                // already been published.
                val constraintSet = RawConstraintSet(scope.containerObject.clone())
                // The first snapshot seeds start and end with the same set, because both must be
                // non-null before any set is sent through the channel.
                if (start.value == null || end.value == null) {
                    start.value = constraintSet
                    end.value = constraintSet
                } else {
                    // trySend does not suspend, and its result is ignored, so a set is silently
                    // dropped if the channel cannot take it.
                    channel.trySend(constraintSet)
                }
            }
        }
        // SideEffect runs after each successful composition, so the snapshot includes every
        // constrainAs from this pass; the lambda is kept until scope or channel changes.
        SideEffect(onHelpersChanged)
    }
}
