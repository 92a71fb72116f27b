/*
 * Draws the point history screen with Compose: a top bar, a paged lazy list of the point card and
 * records, a pinned tab row that fades in over the list, and a date-range filter with its bottom
 * sheet. The list state is the hub. Its layout info feeds the tab-row height check, and its first
 * visible index and the showFixTabLayout flag go to the list content. That flag drives the top bar
 * colour and the pinned row's alpha. Paging runs through the bottom-reached hook, and the filter
 * sheet opens and closes through the showTimeFilter flag.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.PointInfo
import com.zenlano.parklane.api.model.result.PointRecord
import com.zenlano.parklane.base.ui.swipeLazyColumn.OnBottomReached
import com.zenlano.parklane.member.point.enums.PointHistoryTab
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

/**
 * pointInfo is non-null so the point card renders. With no records it shows the empty state.
 */
@Composable
@Preview(showBackground = true)
fun PointHistoryPreview() {
    PointHistory(
        pointInfo = PointInfo(1000, 10, 500, 1000, 10000, 5000, 666L),
        selectedTab = PointHistoryTab.All,
        isLastPage = false,
        isSmartLoading = true,
        pointRecords = arrayListOf(),
        duration = Pair("", ""),
        backAction = {},
        reregistrationAction = {},
        infoClickAction = {},
        transferAction = {},
        exchangeAction = {},
        changeTabAction = {},
        setDurationAction = {},
        loadMoreAction = {}
    )
}

/**
 * Stateless screen: data comes in as parameters and every change goes out through a callback. A
 * null pointInfo shows the card's shimmer, null records the list shimmer and empty records the
 * empty state.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PointHistory(
    pointInfo: PointInfo?,
    selectedTab: PointHistoryTab,
    isLastPage: Boolean,
    isSmartLoading: Boolean,
    pointRecords: ArrayList<PointRecord>?,
    duration: Pair<String, String>?,
    backAction: () -> Unit,
    reregistrationAction: () -> Unit,
    infoClickAction: () -> Unit,
    transferAction: () -> Unit,
    exchangeAction: () -> Unit,
    changeTabAction: (PointHistoryTab) -> Unit,
    setDurationAction: (Pair<String, String>) -> Unit,
    loadMoreAction: () -> Unit
) {
    val listState = rememberLazyListState()
    // Keyed on all three captured values so the lambda is rebuilt when any changes. Without the
    // keys it would keep the first isLastPage and isSmartLoading it saw and could keep loading
    // after the last page.
    val onBottomReached = remember(isLastPage, isSmartLoading, loadMoreAction) {
        {
            if (!isLastPage && !isSmartLoading) {
                loadMoreAction.invoke()
            }
        }
    }

    // Handing over the guarded lambda means every bottom-reached trigger passes the last-page and
    // loading checks before loadMoreAction runs.
    listState.OnBottomReached(buffer = 3, onBottomReached)

    // Remembered once at screen level and passed down to the list content, so recomposition does
    // not reload the raw resource.
    val compositionResult: LottieCompositionResult =
        rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_primary))

    // Read through a delegate, so this composable reads the layout info and runs again when it
    // changes. That keeps the tab-row height check below current.
    val listInfo by remember {
        derivedStateOf { listState.layoutInfo }
    }
    // Kept as a State object, not a delegate, so it can be passed to the list content and read
    // there as value.
    val firstVisibleItemIndex = remember {
        derivedStateOf { listState.firstVisibleItemIndex }
    }

    // Height in pixels of the second visible item, recorded by the check below; it stays 0 until
    // that item has been measured.
    var itemSize by remember { mutableFloatStateOf(0F) }
    // One flag drives both the top bar background and the pinned tab row's alpha. It is passed as
    // a MutableState to the list content.
    val showFixTabLayout = remember { mutableStateOf(false) }
    // Fades white in or out over 200 ms, the same span as the pinned row's alpha, so the two
    // change together.
    val backgroundColor = animateColorAsState(
        targetValue = if (showFixTabLayout.value) colorResource(R.color.white) else colorResource(
            R.color.transparent
        ),
        animationSpec = tween(durationMillis = 200),
        label = "topBarBackgroundColor"
    )

    // Because the pinned row is composed only while this is above 0, hiding it keeps it on screen
    // for the fade-out and removes it once the alpha reaches 0.
    val fixTabLayoutAlpha = animateFloatAsState(
        targetValue = if (showFixTabLayout.value) 1f else 0f,
        animationSpec = tween(durationMillis = 200),
        label = "fixTabAlpha"
    )

    // Starts closed. The bottom sheet's close action sets it false, and the tap and confirm
    // handlers are given this same state.
    val showTimeFilter = remember { mutableStateOf(false) }

    // Remember the height of the in-list tab row while the list is at its top
    if (listInfo.visibleItemsInfo.size > 1
        && !showFixTabLayout.value
        && firstVisibleItemIndex.value == 0
    ) {
        // The guard above makes index 1 valid. With the list at its top, a visible list of card
        // and tab row gives the tab row's height, for example 144 pixels gives 144f. No reading is
        // taken while the pinned row is shown.
        val newItemSize = listInfo.visibleItemsInfo[1].size.toFloat()
        // Comparing first skips the write when the measured height has not changed.
        if (newItemSize != itemSize) {
            itemSize = newItemSize
        }
    }

    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        // The refs are handed out in this order, and each is used by exactly one child below.
        val (topShadow, topPlaceHolder, fixTabLayout, loadingLayout, timeFilter) = createRefs()

        Image(
            painter = painterResource(id = R.drawable.img_bg_shadow_b),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(topShadow, TopToParentConstraint),
            contentScale = ContentScale.Crop
        )

        // The background comes before the status-bar padding, so the animated colour also fills
        // the strip behind the status bar.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor.value)
                .constrainAs(topPlaceHolder, TopToParentConstraint)
                .padding(top = Extension.statusBarHeight)
        ) {
            val (ivBack, tvTitle, tvReregistration) = createRefs()
            Image(
                painter = painterResource(R.drawable.icon_24_arrow_left_grey),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(ivBack, TopStartLinkedConstraint)
                    .padding(8.dp)
                    .pointerInput(Unit) { detectBackTap(backAction) },
            )
            Text(
                text = stringResource(R.string.my_point),
                modifier = Modifier.constrainAs(tvTitle, CenterOnBackIconConstraint(ivBack)),
                style = Extension.h8(NotoSans),
                color = colorResource(R.color.neutral),
            )
            Text(
                text = stringResource(R.string.reregistration_point),
                modifier = Modifier
                    .constrainAs(tvReregistration, EndLinkedToTitleConstraint(tvTitle))
                    .clickable(onClick = ReregistrationClickAction(reregistrationAction)),
                style = Extension.h9(NotoSans),
                color = colorResource(R.color.neutral_80),
            )
        }

        // Providing null turns off the overscroll effect for this list. This API needs the
        // ExperimentalFoundationApi opt-in on the function.
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            LazyColumn(
                state = listState,
                modifier = Modifier.constrainAs(loadingLayout, PointHistoryTopBarLink(topPlaceHolder))
            ) {
                // The builder returns a LazyListScope lambda that is invoked with this list's
                // scope, so all the screen state it is given drives the items here.
                PointHistoryListContent(
                    pointRecords, pointInfo, firstVisibleItemIndex, showFixTabLayout,
                    transferAction, exchangeAction, infoClickAction, fixTabLayoutAlpha,
                    selectedTab, changeTabAction, isLastPage, isSmartLoading, compositionResult
                ).invoke(this)
            }
        }

        if (fixTabLayoutAlpha.value > 0F) {
            // The pinned row is declared after the list, so it draws over it. It is bound to the
            // same top-bar link as the list and shares selectedTab and changeTabAction with the
            // list content, so both rows stay on the same tab.
            TabLayout(
                modifier = Modifier
                    .constrainAs(fixTabLayout, PointHistoryTopBarLink(topPlaceHolder))
                    .graphicsLayer(PointHistoryFadeLayer(fixTabLayoutAlpha)),
                selectedTab = selectedTab,
                color = R.color.white,
                onTabSelected = PointHistoryTabChange(changeTabAction)
            )
        }

        // Pinned to the bottom centre above the navigation bar. A tap opens the bottom sheet.
        TimeFilter(
            modifier = Modifier
                .padding(bottom = Extension.navigationBarHeight)
                .constrainAs(timeFilter, PointHistoryFooterConstraint)
                .clickable(onClick = PointHistoryShowTimeFilter(showTimeFilter)),
            dateRange = duration
        )

        // When no duration is set, the sheet starts at the six months up to now. The fallback must
        // use the same pattern as `format`.
        TimeFilterBottomSheet(
            visible = showTimeFilter.value,
            format = "yyyy/MM/dd",
            duration = duration ?: Extension.getNowDateAndSixMonthAgo("yyyy/MM/dd"),
            closeAction = { showTimeFilter.value = false },
            confirmAction = DurationSelectedHandler(setDurationAction, showTimeFilter)
        )
    }
}

/**
 * Holds two colours, a start and an end, as one value.
 */
data class GradationTextColor(
    val startColor: Color,
    val endColor: Color
)
