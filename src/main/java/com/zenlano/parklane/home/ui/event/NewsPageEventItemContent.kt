/*
 * Composes the news page header inside a constraint layout: a tab strip centred at the top, a
 * heart icon and a filter icon at the end, and a tooltip balloon placed over the filter icon. Each
 * run first marks the content tracker, records Content as the composition source if none is known,
 * and clears the scope before creating references. invoke must be called from the composition of
 * the layout that owns the scope, so that the constraints it declares land in that scope. After
 * composition, a side effect sends the scope to the channel whenever the start and end float
 * states differ.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.home.enums.event.NewsTabType
import com.zenlano.parklane.util.Extension
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.compose.Balloon as BalloonComposable
import kotlinx.coroutines.channels.Channel

private class NewsPageEventItemContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val startState: MutableState<Float>,
    private val endState: MutableState<Float>,
    private val topBarAlpha: Float,
    private val selectedTab: NewsTabType,
    private val onTabClicked: (NewsTabType) -> Unit,
    private val onFavoriteClick: () -> Unit,
    private val filterIcon: Painter,
    private val onFilterClick: () -> Unit,
    private val tooltipsBuilder: Balloon.Builder,
    private val showTooltipAction: () -> Unit,
    private val showTooltip: Boolean,
    private val showedTooltip: Boolean,

    ) {
    @Composable
    operator fun invoke() {
        @Suppress("NAME_SHADOWING") val scope = this.scope
        val contentTracker = this.contentTracker
        val compositionSource = this.compositionSource
        with(scope) {
            // The tracker is written on every run, so code observing that state can tell that this
            // content has recomposed.
            contentTracker.value = Unit
            // Only the first source is recorded; a source that is already known is left unchanged.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // Clears the references and constraints from the previous pass, so createRefs starts
            // fresh and old constraints do not pile up.
            scope.reset()

            // Each of the four references is bound by one constrainAs below; the heart and the
            // tooltip are positioned relative to filterRef.
            val (newsTabRef, heartRef, filterRef, tooltipRef) = createRefs()
            // The tab strip is centred horizontally on the parent, and its width is capped at a
            // value the helper derives from 295 and 375f. It fades as topBarAlpha rises: a
            // topBarAlpha of 0.3 gives an opacity of 0.7.
            NewsTab(
                modifier = Modifier
                    .requiredWidthIn(max = Extension.convertWidthWithRatio(295, 375f).dp)
                    .constrainAs(newsTabRef) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    }
                    .alpha(1 - topBarAlpha),
                selectedTab = selectedTab,
                onTabClicked = remember(onTabClicked) { { tab: NewsTabType -> onTabClicked(tab) } }
            )

            // The heart sits just before the filter icon's start edge and is centred on it
            // vertically. The 4dp padding applied after the 40dp box leaves a 32dp drawing area,
            // and a tap calls onFavoriteClick.
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.icon_24_heart_b),
                contentDescription = null,
                modifier =

                    Modifier
                        .constrainAs(heartRef) {
                            end.linkTo(filterRef.start)
                            bottom.linkTo(filterRef.bottom)
                            top.linkTo(filterRef.top)
                            width = Dimension.value(40.dp)
                            height = Dimension.value(40.dp)
                        }
                        .padding(4.dp)
                        .pointerInput(Unit, remember<suspend PointerInputScope.() -> Unit>(onFavoriteClick) {
                            { detectTapGestures { onFavoriteClick() } }
                        }),
            )
            // The filter icon is the anchor for both the heart and the tooltip. It is a 40dp
            // square, 33dp in from the parent's end, and centred between the parent's top and
            // bottom.
            Image(
                painter = filterIcon,
                contentDescription = null,
                modifier =
                Modifier
                    .constrainAs(filterRef) {

                        end.linkTo(parent.end, margin = 33.dp)
                        bottom.linkTo(parent.bottom)
                        top.linkTo(parent.top)
                        width = Dimension.value(40.dp)
                        height = Dimension.value(40.dp)
                    }
                    .pointerInput(Unit, remember<suspend PointerInputScope.() -> Unit>(onFilterClick) {
                        { detectTapGestures { onFilterClick() } }
                    }),
            )

            // The balloon matches the filter icon's bounds. Its balloon content is empty, and its
            // content only hosts the effect that shows the tooltip below that anchor.
            BalloonComposable(
                modifier = Modifier.constrainAs(tooltipRef) {
                    start.linkTo(filterRef.start)
                    end.linkTo(filterRef.end)
                    bottom.linkTo(filterRef.bottom)
                    top.linkTo(filterRef.top)
                },
                builder = tooltipsBuilder,
                balloonContent = { },
                content = { balloonWindow ->
                    // Shows the tooltip once, when requested and not yet shown
                    LaunchedEffect(showTooltip, showedTooltip) {
                        // The effect restarts whenever either flag changes. It shows the balloon
                        // and then reports this through showTooltipAction; once showedTooltip is
                        // true, a restart does nothing.
                        if (showTooltip && !showedTooltip) {
                            balloonWindow.showAlignBottom()
                            showTooltipAction()
                        }
                    }
                }
            )
        }
        // This runs after every successful composition. The lambda is remembered per scope and
        // channel, but it reads both float states only at the moment it runs.
        SideEffect(remember(scope, channel) {
            {
                // Sends only when the states differ, for example 0f against 1f. trySend does not
                // suspend, so the side effect returns at once.
                if (startState.value != endState.value) {
                    channel.trySend(scope)
                }
            }
        })
    }

}
