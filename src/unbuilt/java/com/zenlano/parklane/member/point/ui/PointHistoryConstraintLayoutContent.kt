/*
 * Composes the point-history screen's children inside a ConstraintLayout scope supplied by the
 * caller. The children are a header shadow image, a status bar strip with header controls, the
 * scrolling point content, a pinned tab bar that fades with fixTabLayoutAlpha, and a bottom time
 * filter with its sheet. All data and callbacks come from the caller. Besides passing them down,
 * this code sets showTimeFilter from the filter controls and marks contentTracker and
 * compositionSource. The scope is reset before new refs are made, and after composition a
 * SideEffect routes the resulting constraints into start, end or channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.point.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.airbnb.lottie.compose.LottieCompositionResult
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.PointInfo
import com.zenlano.parklane.api.model.result.PointRecord
import com.zenlano.parklane.member.point.enums.PointHistoryTab
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PointHistoryConstraintLayoutContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    fixTabLayoutAlpha: State<Float>,
    selectedTab: PointHistoryTab,
    changeTabAction: (PointHistoryTab) -> Unit,
    duration: Pair<String, String>?,
    setDurationAction: (Pair<String, String>) -> Unit,
    backgroundColor: State<Color>,
    backAction: () -> Unit,
    reregistrationAction: () -> Unit,
    listState: LazyListState,
    pointInfo: PointInfo?,
    transferAction: () -> Unit,
    exchangeAction: () -> Unit,
    infoClickAction: () -> Unit,
    pointRecords: ArrayList<PointRecord>,
    isLastPage: Boolean,
    isSmartLoading: Boolean,
    loadingAnimate: LottieCompositionResult,
    firstVisibleItemIndex: State<Int>,
    showFixTabLayout: MutableState<Boolean>,
    showTimeFilter: MutableState<Boolean>,
) {
    // This writes the tracker on every composition; since the value is always Unit, only the write
    // itself matters to whatever observes it.
    contentTracker.value = Unit

    // The source is set to Content only while it is still Unknown; any other value is left as it
    // is.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }

    // This clears what the previous pass added to the scope, so the refs and constraints below are
    // built afresh on each composition.
    scope.reset()

    with(scope) {
        // Five refs are made on every pass. tabLayout is constrained only while the pinned bar is
        // composed, and scrollLayout is only handed to the scroll content.
        val (headerLayout, statusBarLayout, tabLayout, scrollLayout, filterLayout) = createRefs()

        Image(
            painter = painterResource(id = R.drawable.img_bg_shadow_b),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(
                    ref = headerLayout,
                    constrainBlock = { top.linkTo(parent.top) }
                ),
            contentScale = ContentScale.Crop
        )

        // Modifier order matters here: background comes before the status-bar padding, so the
        // colour also fills the inset area while the header content sits below it.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = backgroundColor.value
                )
                .constrainAs(
                    ref = statusBarLayout,
                    constrainBlock = { top.linkTo(parent.top) }
                )
                .padding(
                    top = Extension.statusBarHeight
                )
        ) {
            PointHistoryConstraintLayout(
                backAction = backAction,
                reregistration = reregistrationAction
            )
        }

        // Providing null for the overscroll configuration turns off the overscroll effect for the
        // list inside.
        CompositionLocalProvider(
            LocalOverscrollConfiguration provides null
        ) {
            // The scroll content gets this same scope and two of the refs, so any constraints it
            // adds land in the same layout as its siblings.
            PointHistoryScrollContent(
                constraintLayoutScope = scope,
                lastAnchor = scrollLayout,
                secondAnchor = statusBarLayout,
                lazyListState = listState,
                pointResult = pointInfo,
                transfer = transferAction,
                exchange = exchangeAction,
                event = infoClickAction,
                showTabAlpha = fixTabLayoutAlpha,
                selectedTab = selectedTab,
                changeTab = changeTabAction,
                pointRecords = pointRecords,
                isLastPage = isLastPage,
                isSmartLoading = isSmartLoading,
                loadingAnimate = loadingAnimate,
                firstVisibleItemIndex = firstVisibleItemIndex,
                showFixTabLayout = showFixTabLayout
            )
        }

        // The pinned tab bar is only drawn while it is at least partly visible
        if (fixTabLayoutAlpha.value > 0f) {
            // The bar is pinned below the status bar, and alpha is applied in graphicsLayer; for
            // example, 0.4 draws it at 40 percent opacity. It shares selectedTab and
            // changeTabAction with the scroll content.
            TabLayout(
                modifier = Modifier
                    .constrainAs(
                        ref = tabLayout,
                        constrainBlock = { top.linkTo(statusBarLayout.bottom) }
                    )
                    .graphicsLayer(
                        block = { alpha = fixTabLayoutAlpha.value }
                    ),
                selectedTab = selectedTab,
                background = R.color.white,
                selectedTabAction = { changeTabAction(it) }
            )
        }

        // Padding wraps clickable, so the navigation-bar inset at the bottom does not open the
        // sheet; a tap anywhere above it sets showTimeFilter.
        TimeFilter(
            modifier = Modifier
                .padding(
                    bottom = Extension.navigationBarHeight
                )
                .constrainAs(
                    ref = filterLayout,
                    constrainBlock = { bottom.linkTo(parent.bottom) }
                )
                .clickable(
                    onClick = { showTimeFilter.value = true }
                ),
            duration = duration
        )

        // When duration is null, the sheet starts from Extension.getNowDateAndSixMonthAgo in the
        // same yyyy/MM/dd pattern. preview only hides the sheet, while confirm passes the chosen
        // pair to setDurationAction before hiding it.
        TimeFilterBottomSheet(
            show = showTimeFilter.value,
            pattern = "yyyy/MM/dd",
            duration = duration ?: Extension.getNowDateAndSixMonthAgo("yyyy/MM/dd"),
            preview = { showTimeFilter.value = false },
            confirm = {
                setDurationAction(it)
                showTimeFilter.value = false
            }
        )
    }

    // This runs after each successful composition, once the scope holds this pass's constraints.
    // The first capture fills start and end, and later ones go to the channel.
    SideEffect(
        effect = PointHistoryConstraintSetAction(
            scope = scope,
            start = start,
            end = end,
            channel = channel
        )
    )
}
