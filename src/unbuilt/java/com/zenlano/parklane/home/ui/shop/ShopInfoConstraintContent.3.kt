/*
 * Builds the body of a shop-info ConstraintLayout from state objects the caller passes in, so each
 * call to invoke composes the children again. Each run records itself in the tracker and the
 * composition source, resets the scope, then places an optional divider, a platform view for the
 * description and a "more" row. The description height and the expanded and show-more flags live
 * in shared MutableState objects, so values written by the layout or the click handler are read on
 * the next composition. After each composition a SideEffect hands the scope, start, end and
 * channel to a block.
 */
package com.zenlano.parklane.home.ui.shop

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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

/**
 * Content of the shop info ConstraintLayout: a divider when there are no badges,
 * the description view and the "more" toggle below it.
 */
private class ShopInfoDescriptionConstraintContent(
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<Unit>,
    val start: MutableState<Boolean>,
    val end: MutableState<Boolean>,
    val badges: ArrayList<*>?,
    val descriptionModifier: Modifier,
    val description: String,
    val descriptionHeight: MutableState<Int>,
    val descriptionShowMore: MutableState<Boolean>,
    val descriptionExpanded: MutableState<Boolean>
) {
    /**
     * Each call rebuilds all refs and constraints, so it must run in full on every composition.
     */
    @Composable
    operator fun invoke() {
        // contentTracker is written on every run, before any child is emitted.
        Unit.also { contentTracker.value = it }
        // Only an Unknown source is replaced, so a source recorded by an earlier run is kept.
        if (
            compositionSource.value ==
                androidx.constraintlayout.compose.CompositionSource.Unknown
        ) {
            compositionSource.value =
                androidx.constraintlayout.compose.CompositionSource.Content
        }
        // Resetting first makes createRefs return the same three refs on every recomposition,
        // rather than new refs numbered after the previous run's.
        scope.reset()
        val (badgesRef, descriptionRef, showMoreRef) =
            scope.createRefs()
        // A null or empty badge list puts a 1dp divider in the badge ref's place. With any badges,
        // nothing is placed there.
        if (badges == null || badges.isEmpty()) {
            Spacer(
                modifier =
                    scope.constrainAs(
                            androidx.compose.ui.Modifier.height(1.dp),
                            badgesRef,
                            BadgeConstrainBlock
                        )
                        .background(
                            androidx.compose.ui.res.colorResource(
                                com.zenlano.parklane.R.color.neutral_10
                            )
                        )
            )
        }
        // The update block is keyed on description, so a new one is built only when the text
        // changes. The view's measured height goes into descriptionHeight.
        AndroidView(
            factory = DescriptionFactoryBlock,
            modifier =
                scope
                    .constrainAs(descriptionModifier, descriptionRef, DescriptionConstrainBlock)
                    .onGloballyPositioned(remember { DescriptionHeightBlock(descriptionHeight) }),
            update = remember(description) { DescriptionUpdateBlock(description) }
        )
        // With descriptionShowMore false, alpha 0 hides the row while keeping its space, so the
        // layout around it does not shift.
        Row(
            modifier =
                scope
                    .constrainAs(
                        Modifier,
                        showMoreRef,
                        remember(descriptionRef) { ShowMoreConstrainBlock(descriptionRef) }
                    )
                    .alpha(if (descriptionShowMore.value) 1f else 0f)
                    .clickable(
                        onClick =
                            remember {
                                // Remembered with no keys, this block keeps the state objects from
                                // the first composition.
                                ShowMoreToggleBlock(
                                    descriptionExpanded,
                                    descriptionShowMore
                                )
                            }
                    ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val text = androidx.compose.ui.res.stringResource(com.zenlano.parklane.R.string.more)
            val style =
                Extension.h9(com.zenlano.parklane.base.style.notoSansMedium)
            val color = androidx.compose.ui.res.colorResource(com.zenlano.parklane.R.color.neutral)
            Text(
                text = text,
                modifier =
                    androidx.compose.ui.Modifier.padding(
                        start = 8.dp
                    ),
                color = color,
                style = style
            )
            // A null contentDescription marks the arrow as decorative for accessibility services.
            Image(
                painter =
                    androidx.compose.ui.res.painterResource(
                        com.zenlano.parklane.R.drawable.icon_24_arrow_down_grey
                    ),
                contentDescription = null,
                modifier =
                    androidx.compose.ui.Modifier.padding(
                        2.dp
                    )
            )
        }
        // Keyed only on scope and channel, the block is not rebuilt when start or end change.
        SideEffect(remember(scope, channel) { SideEffectBlock(scope, start, end, channel) })
    }
}
