/*
 * Builds the news screen in Compose. NewsPage takes activity data and callbacks, shows a
 * placeholder while activities is null, and otherwise derives scroll signals from one
 * LazyListState to fade a header bar in and out and to ask for the next page near the end of the
 * list. View stacks a background image, the scrolling ViewContent and the ViewHeader overlay, in
 * that order. ViewContent fills the list with a title, a tab row, a headline and activity rows,
 * and loading or last-page footers, or an empty-state item. Each click is passed back up to
 * NewsPage, which decides whether an activity opens its info page or a web view.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.zenlano.parklane.home.ui.event

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.input.pointer.pointerInput
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.airbnb.lottie.compose.LottieCompositionResult
import com.skydoves.balloon.Balloon
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.Activity
import com.zenlano.parklane.base.enums.ActivityType
import com.zenlano.parklane.base.enums.GAEvent
import com.zenlano.parklane.home.enums.event.NewsTabType
import com.zenlano.parklane.util.AnalyticsLogger
import com.zenlano.parklane.util.Extension
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.compose.rememberBalloonBuilder

/**
 * Entry point for the screen: keeps the scroll-driven header state and translates View's simple
 * callbacks into the caller's, such as the filter click and the activity click routing.
 */
@Composable
fun NewsPage(
    selectedPlacesId: ArrayList<Int>,
    selectedThemesId: ArrayList<Int>,

    selectedTab: NewsTabType,
    showedTooltip: Boolean?,
    showTooltipAction: () -> Unit ,

    activities: ArrayList<Activity>?,
    loadMore: () -> Unit,
    isLastPage: Boolean,
    isContentLoading: Boolean,
    showFilter: Boolean,

    onTabClicked : (NewsTabType) -> Unit,
    onFavoriteClick: () -> Unit,
    itemFavoriteChanged: (activityId: Int, isFavorite: Boolean) -> Unit,
    onFilterClick: (isNeedCallBack: Boolean) -> Unit,
    openWebView: (url: String) -> Unit,
    gotoInfo: (id: Int) -> Unit,

) {

    // A null list means nothing has loaded yet and shows the placeholder; an empty list still goes
    // through View, which shows its own empty item.
    if (activities == null) {
        NewsPagePlaceHolder()
    } else {

        /**
         * ScrollState
         * */
        val shouldShowToolTip = remember { mutableStateOf(true) }
        val listState = rememberLazyListState()

        // derivedStateOf makes the LaunchedEffect key change only when the index changes, not on
        // every pixel of scroll.
        val firstVisibleItemIndex = remember {
            derivedStateOf { listState.firstVisibleItemIndex }
        }
        // True when the last visible row is within two of the end and is not the first row; e.g.
        // 12 items with last visible index 10 gives 10 >= 10, true. With nothing laid out, the
        // index falls back to 0, so the check is true whenever totalItemsCount is 2 or less.
        val isScrollToBottom = remember {
            derivedStateOf {
                val lastItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
                (lastItem == null || lastItem.index != 0) &&
                    (lastItem?.index ?: 0) >= listState.layoutInfo.totalItemsCount - 2
            }
        }

        // Set only by the firstVisibleItemIndex effect below; it drives both the alpha animators
        // and the background color.
        val shouldShowTopBarBackground = remember { mutableStateOf(false) }
        val topBarAlpha = remember { mutableFloatStateOf(0f) }

        // Built once so the effect below can cancel and restart the same instances instead of
        // stacking new ones on each recomposition.
        val animatorOfFloatShow = remember {
            Extension.animatorOfFloat(topBarAlpha, 100, 0f, 1f)
        }
        val animatorOfFloatdisAppear = remember {
            Extension.animatorOfFloat(topBarAlpha, 100, 1f, 0f)
        }

        // Animates the header background to gray or transparent over an 800 ms tween whenever the
        // flag flips.
        val backgroundColor by animateColorAsState(
            if (shouldShowTopBarBackground.value) colorResource(R.color.background_gray) else colorResource(R.color.transparent),
            tween(durationMillis = 800), label = "bgColor"
        )

        // Both animators are cancelled first so a fade-in and a fade-out never run at once. A
        // fade-out starts only when alpha is exactly 1; if hiding happens mid fade-in, for example
        // at alpha 0.4, alpha snaps straight to 0 instead.
        LaunchedEffect(key1 = shouldShowTopBarBackground.value) {
            animatorOfFloatShow.cancel()
            animatorOfFloatdisAppear.cancel()

            if (shouldShowTopBarBackground.value) {
                animatorOfFloatShow.start()
            } else if (topBarAlpha.floatValue == 1f) {
                animatorOfFloatdisAppear.start()
            } else {
                topBarAlpha.floatValue = 0f
            }
        }

        // Index 0 means the list is at its top, so the header is hidden; any other index shows it.
        // The checks avoid writing a value the flag already holds.
        LaunchedEffect(key1 = firstVisibleItemIndex.value) {
            if (firstVisibleItemIndex.value == 0) {
                if (shouldShowTopBarBackground.value) shouldShowTopBarBackground.value = false
            } else if (!shouldShowTopBarBackground.value) shouldShowTopBarBackground.value = true
        }

        // Keyed on the boolean, so loadMore runs once per change to true; after a page arrives,
        // totalItemsCount grows, the flag drops to false and must become true again before the
        // next load.
        LaunchedEffect(isScrollToBottom.value) { if (isScrollToBottom.value && !isLastPage) loadMore() }

        // The icon with a dot marks that at least one place or theme filter is selected.
        val filterIcon =
            if (selectedPlacesId.size + selectedThemesId.size > 0) painterResource(R.drawable.icon_32_filter_dot) else painterResource(
                R.drawable.icon_32_filter
            )

        // Arguments are positional, so their order must follow View's parameter list.
        View(
            listState,
            selectedTab,
            topBarAlpha.floatValue,
            backgroundColor,
            filterIcon,
            showedTooltip ?: false,
            shouldShowToolTip.value,
            {
                // Hides the tooltip locally before notifying the caller, so it is not shown again
                // while this state lives.
                shouldShowToolTip.value = false
                showTooltipAction.invoke()
            },
            activities,
            isLastPage,
            isContentLoading,
            showFilter,
            onTabClicked,
            onFavoriteClick,
            itemFavoriteChanged,
            { onFilterClick(true) },
            {
                //click on activities
                AnalyticsLogger.sendGAEvent(
                    GAEvent.Activity_Single_Click, additionalParam = arrayOf(
                        Pair(
                            GAEvent.Activity_Single_Click.additionalParamKey, it.activityName
                        )
                    )
                )

                // SignUp activities always open the info page; other types open the web view only
                // when linkUrl is neither null nor blank, and fall back to the info page
                // otherwise.
                if (it.activityType == ActivityType.SignUp) {
                    gotoInfo(it.activityId)
                } else {
                    val linkUrl = it.linkUrl

                    if (linkUrl.isNullOrBlank()) {
                        gotoInfo(it.activityId)
                    } else {
                        openWebView(linkUrl)
                    }
                }

            }
        )
    }
}

/**
 * Loading state: the same background image as View with a placeholder list and no overscroll
 * effect.
 */
@Composable
fun NewsPagePlaceHolder() {
    ConstraintLayout(Modifier.fillMaxSize()) {

        val (bg, content) = createRefs()

        Image(
            painterResource(R.drawable.img_bg_shadow_street),
            contentDescription = null,
            modifier = Modifier.constrainAs(bg) {},
            contentScale = ContentScale.Crop
        )


        // Providing null for LocalOverscrollConfiguration turns off the overscroll effect for the
        // list inside, which is why the file opts into ExperimentalFoundationApi.
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            // The call returns a composable function, which is invoked at once inside the
            // provider.
            NewsPagePlaceHolderLazyContent(this, content)()
        }
    }
}

/**
 * Preview with fixed values and an empty list, so it renders the empty-state item.
 */
@Composable
@Preview(showBackground = true)
fun NewsPagePreview() {

    val listState = rememberLazyListState()
    val topBarAlpha = 0f

    View(
        listState = listState,
        selectedTab = NewsTabType.Today,
        topBarAlpha = topBarAlpha,
        topBarBgColor = colorResource(R.color.transparent),
        filterIcon = painterResource(R.drawable.icon_32_filter_dot),
        showedTooltip = false,
        showTooltip = true,
        showTooltipAction = { },
        activities = arrayListOf(),
        isLastPage = false,
        isContentLoading = false,
        showFilter = false,
        onTabClicked = {},
        onFavoriteClick = {},
        itemFavoriteChanged = { id, isFav -> },
        onFilterClick = {  },
        onItemClicked = {}
    )
}

/**
 * Body
 */
@Composable
fun View(
    listState: LazyListState,
    selectedTab: NewsTabType,
    topBarAlpha: Float,
    topBarBgColor: Color,
    filterIcon: Painter,
    showedTooltip: Boolean,
    showTooltip: Boolean,
    showTooltipAction: () -> Unit ,

    activities: ArrayList<Activity>,
    isLastPage: Boolean,
    isContentLoading: Boolean,
    showFilter: Boolean,

    onTabClicked : (NewsTabType) -> Unit,
    onFavoriteClick: () -> Unit,
    itemFavoriteChanged: (activityId: Int, isFavorite: Boolean) -> Unit,
    onFilterClick: () -> Unit,
    onItemClicked: (Activity) -> Unit
) {

    // Lottie
    val composition = rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.loading_primary),
    )

    // The tooltip builder is created once and passed down to the tab item. With ALIGN_ANCHOR,
    // arrowPosition 1f is measured along the anchor rather than along the balloon.
    val balloonBuilder = rememberBalloonBuilder {
        width = BalloonSizeSpec.WRAP
        height = BalloonSizeSpec.WRAP
        setCornerRadius(8f)
        setPaddingHorizontal(8)
        setPaddingVertical(6)
        setMarginRight(16)
        setBackgroundColorResource(R.color.neutral)
        setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        arrowPosition = 1f
        setArrowOrientation(ArrowOrientation.TOP)
        setArrowDrawableResource(R.drawable.icon_tooltip_top_arrow)
        setBalloonAnimation(BalloonAnimation.ELASTIC)

    }

    // Children are drawn in order, so the header sits on top of the list and the list on top of
    // the background.
    ConstraintLayout(Modifier.fillMaxSize()) {

        val (bg, content, header) = createRefs()

        Image(
            painterResource(R.drawable.img_bg_shadow_street),
            contentDescription = null,
            modifier = Modifier.constrainAs(bg) {},
            contentScale = ContentScale.Crop
        )

        // Overscroll is disabled for the list, matching the placeholder.
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            ViewContent(
                content,
                listState,
                showFilter,
                topBarAlpha,
                selectedTab,
                onTabClicked,
                onFavoriteClick,
                filterIcon,
                onFilterClick,
                balloonBuilder,
                showTooltipAction,
                showTooltip,
                showedTooltip,
                activities,
                itemFavoriteChanged,
                onItemClicked,
                isContentLoading,
                composition,
                isLastPage
            )
        }

        /**
         * Header
         * */
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(header) { }
                .background(topBarBgColor)
                .alpha(topBarAlpha)
                .padding(bottom = 8.dp)
        ) {
            // The header repeats the tab row and filter icon; its alpha and background come from
            // NewsPage's scroll state, so it appears only once the list leaves its first item.
            ViewHeader(
                selectedTab, onTabClicked, filterIcon, onFilterClick
            )
        }
    }
}

/**
 * Header bar shown over the list once it scrolls: the tab row and the filter icon.
 */
@Composable
fun ConstraintLayoutScope.ViewHeader(
    selectedTab: NewsTabType,
    onTabClicked: (NewsTabType) -> Unit,
    filterIcon: Painter,
    onFilterClick: () -> Unit
) {
    val (newsTab, escFilterIcon) = createRefs()
    // Top padding equal to the status bar height keeps the tabs below the status bar, matching the
    // list's top padding.
    NewsTab(modifier = Modifier
        .padding(
            start = 20.dp,
            top = Extension.getStatusBarHeight(),
        )
        .requiredWidthIn(max = Extension.convertWidthWithRatio(295, 375f).dp)
        .constrainAs(newsTab) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }, selectedTab = selectedTab, onTabClicked = { onTabClicked(it) })
    // The tap is handled through pointerInput with detectTapGestures, so no click indication is
    // drawn on the icon.
    Image(
        painter = filterIcon,
        contentDescription = null,
        modifier = Modifier
            .constrainAs(escFilterIcon) {
                top.linkTo(parent.top)
                end.linkTo(parent.end, margin = 20.dp)
            }
            .pointerInput(Unit) {
                detectTapGestures { onFilterClick() }
            }
    )
}

/**
 * The news list: title, tab bar, the headline and activity rows, then the loading or last-page
 * footer, or the empty placeholder.
 */
@Composable
fun ConstraintLayoutScope.ViewContent(
    reference: ConstrainedLayoutReference,
    state: LazyListState,
    showFilter: Boolean,
    topBarAlpha: Float,
    selectedTab: NewsTabType,
    onTabClicked: (NewsTabType) -> Unit,
    onFavoriteClick: () -> Unit,
    filterIcon: Painter,
    onFilterClick: () -> Unit,
    tooltipsBuilder: Balloon.Builder,
    showTooltipAction: () -> Unit,
    showTooltip: Boolean,
    showedTooltip: Boolean,
    activities: ArrayList<Activity>,
    itemFavoriteChanged: (Int, Boolean) -> Unit,
    onItemClicked: (Activity) -> Unit,
    isContentLoading: Boolean,
    composition: LottieCompositionResult,
    isLastPage: Boolean
) {
    // User scrolling is turned off while the filter is shown; the list keeps its position
    // underneath.
    LazyColumn(
        modifier = Modifier
            .padding(top = Extension.getStatusBarHeight())
            .constrainAs(reference, NewsViewLazyConstraint),
        state = state,
        contentPadding = PaddingValues(horizontal = 20.dp),
        userScrollEnabled = !showFilter
    ) {
        // NewsViewTitleItem returns a function that is applied to the item scope.
        item { NewsViewTitleItem(showFilter)(this) }
        item {
            // The in-list tab row also hosts the favorite button and the tooltip. It receives the
            // same click callbacks as the header copy.
            NewsPageEventItem(
                topBarAlpha = topBarAlpha,
                selectedTab = selectedTab,
                onTabClicked = NewsViewTabClick(onTabClicked),
                onFavoriteClick = onFavoriteClick,
                filterIcon = filterIcon,
                onFilterClick = onFilterClick,
                tooltipsBuilder = tooltipsBuilder,
                showTooltipAction = showTooltipAction,
                showTooltip = showTooltip,
                showedTooltip = showedTooltip
            )(this)
        }

        // A list with rows gets activity items and footers; an empty one gets only the empty-state
        // item.
        if (activities.isEmpty().not()) {
            // Rows are keyed by activityId, and LazyColumn throws if two items share a key, so ids
            // must be unique within the list.
            items(
                items = activities,
                key = { item -> item.activityId }
            ) { activity ->
                // The first activity is shown as the headline.
                when {
                    // The row whose activity equals the first element is drawn as NewsHeadLine
                    // with extra vertical padding; every other row uses NewsActivityItem.
                    activity == activities.first() -> NewsHeadLine(
                        modifier = Modifier
                            .padding(top = 20.dp, bottom = 32.dp)
                            .fillMaxWidth(),
                        activity = activity,
                        onFavoriteClicked = itemFavoriteChanged,
                        onItemClicked = ActivityClickAction(onItemClicked, activity)
                    )

                    else -> NewsActivityItem(
                        modifier = Modifier.fillMaxWidth(),
                        activity = activity,
                        onFavoriteClicked = itemFavoriteChanged,
                        onItemClicked = ActivityTapAction(onItemClicked, activity)
                    )
                }
            }

            // The loading footer and the last-page footer are independent, so both can appear when
            // both flags are true.
            if (isContentLoading) {
                item { LottieAnimationItem(composition)(this) }
            }

            if (isLastPage) {
                item { NewsPageNoMoreText(this) }
            }
        } else {
            // With no activities, the loading and last-page flags are ignored and only this item
            // follows the title and tabs.
            item { NewsPageItemThree() }
        }
    }
}
