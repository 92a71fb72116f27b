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
import androidx.compose.material3.Icon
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
import com.zenlano.parklane.util.DateFormat
import com.zenlano.parklane.util.Extension

/**
 * pointInfo is non-null so the list branch renders. With no records on the All tab it shows the
 * expense empty message.
 */
@Composable
@Preview(showBackground = true)
fun PointHistoryPreview() {
    PointHistory(
        pointInfo = PointInfo(
            total_fan_point = 1000,
            total_parking_ticket = 10,
            available_point = 500,
            available_point_deadline = 1000,
            available_fan_point = 10000,
            available_parking_ticket = 5000,
            available_parking_deadline = 666
        ),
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
 * null pointInfo shows the loader, and null or empty records show the empty message.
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
    // Keyed on both flags and the callback so the lambda reads their current values. It never asks
    // for more while a page is loading or after the last page.
    val onBottomReached = remember(isLastPage, isSmartLoading, loadMoreAction) {
        {
            if (!isLastPage && !isSmartLoading) {
                loadMoreAction.invoke()
            }
        }
    }

    // The guarded lambda goes here so repeated bottom signals during scrolling can't start
    // overlapping loads.
    listState.OnBottomReached(buffer = 3, onBottomReached)

    val compositionResult: LottieCompositionResult =
        rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_primary))

    val listInfo by remember {
        derivedStateOf { listState.layoutInfo }
    }
    val index by remember {
        derivedStateOf { listState.firstVisibleItemIndex }
    }

    var itemSize by remember { mutableFloatStateOf(0F) }
    val showFixTabLayout = remember { mutableStateOf(false) }
    // Both animations use 200ms and the same flag, so the header background and the fixed tab
    // change together.
    val backgroundColor by animateColorAsState(
        targetValue = if (showFixTabLayout.value) colorResource(R.color.white) else colorResource(
            R.color.transparent
        ),
        animationSpec = tween(durationMillis = 200),
        label = "topBarBackgroundColor"
    )

    val fixTabLayoutAlpha by animateFloatAsState(
        targetValue = if (showFixTabLayout.value) 1f else 0f,
        animationSpec = tween(durationMillis = 200),
        label = "fixTabAlpha"
    )

    val showTimeFilter = remember { mutableStateOf(false) }

    // Remember the height of the in-list tab row while the list is at its top
    if (listInfo.visibleItemsInfo.isNotEmpty()
        && !showFixTabLayout.value
        && index == 0
    ) {
        // Item 0 is the card and item 1 is the in-list tab row.
        val newItemSize = listInfo.visibleItemsInfo[1].size.toFloat()
        // Writing only on change avoids a state write on every pass, since each write schedules
        // another recomposition.
        if (newItemSize != itemSize) {
            itemSize = newItemSize
        }
    }

    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        val (topShadow, topPlaceHolder, fixTabLayout, loadingLayout, timeFilter) = createRefs()

        Image(
            painter = painterResource(id = R.drawable.img_bg_shadow_b),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(topShadow) {},
            contentScale = ContentScale.Crop
        )

        // The background comes before the status-bar padding, so the fading colour also covers the
        // area behind the status bar.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor)
                .constrainAs(topPlaceHolder) {}
                .padding(top = Extension.getStatusBarHeight())
        ) {
            Header(
                backBtnTint = R.color.white,
                onBackClick = { backAction.invoke() },
                isTransparent = true,
                showMenuIcon = false,
                headBackground = colorResource(R.color.transparent)
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_reregistration),
                    contentDescription = null,
                    modifier = Modifier.clickable { reregistrationAction.invoke() }
                )
            }
        }

        // A null configuration turns off the overscroll effect for the list inside.
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            // The fixed tab row takes over once the card has scrolled away
            LaunchedEffect(index) {
                showFixTabLayout.value = index > 0
            }
            Box(
                modifier = Modifier
                    .constrainAs(loadingLayout) {
                        // The list starts below the header rather than behind it.
                        top.linkTo(topPlaceHolder.bottom)
                    }
                    .fillMaxSize()
            ) {
                // A null pointInfo means data hasn't arrived, so the loader replaces the whole
                // list, card included.
                if (pointInfo == null) {
                    LottieAnimation(
                        modifier = Modifier.align(Alignment.Center),
                        composition = compositionResult.value,
                        iterations = LottieConstants.IterateForever
                    )
                } else {
                    // Built once here and passed to every row.
                    val pointHistoryColor =
                        GradationTextColor(
                            colorResource(R.color.pl_gradation_start),
                            colorResource(R.color.pl_gradation_end)
                        )
                    LazyColumn(
                        state = listState,
                        modifier = Modifier.fillMaxSize()
                    ) {
                        item {
                            CardLayout(
                                info = pointInfo,
                                transferAction = transferAction,
                                exchangeAction = exchangeAction,
                                infoClickAction = infoClickAction
                            )
                        }
                        item {
                            TabLayout(
                                modifier = Modifier.graphicsLayer {
                                    // This is the complement of the fixed tab's alpha, so the two
                                    // tab rows cross-fade. For example, at 0.3 on the fixed row
                                    // this row is drawn at 0.7.
                                    alpha = 1F - fixTabLayoutAlpha
                                },
                                tab = selectedTab,
                                name = R.color.white,
                                onChange = changeTabAction
                            )
                        }
                        item {
                            if (pointRecords.isNullOrEmpty()) {
                                // Only the Income tab gets the income message. All and any other
                                // tab show the expense one.
                                val emptyHistory =
                                    if (selectedTab == PointHistoryTab.Income) stringResource(R.string.point_n_ticket_tab_title_income_empty_history)
                                    else stringResource(R.string.point_n_ticket_tab_title_expense_empty_history)
                                // Sized to the screen, less 16dp of height, so the empty message
                                // sits centred in the visible area.
                                Box(
                                    modifier = Modifier
                                        .size(Extension.getScreenWidthDp(), Extension.getScreenHeightDp() - 16.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Column(
                                        modifier = Modifier
                                            .width(240.dp)
                                            .height(200.dp),
                                        horizontalAlignment = Alignment.CenterHorizontally,
                                        verticalArrangement = Arrangement.Center
                                    ) {
                                        Icon(
                                            painter = painterResource(id = R.drawable.img_empty_parklane),
                                            contentDescription = null,
                                            modifier = Modifier.size(80.dp)
                                        )
                                        Spacer(modifier = Modifier.height(16.dp))
                                        PKText(
                                            text = emptyHistory,
                                            fontSize = 16.sp,
                                            fontStyle = FontStyle.Normal,
                                            fontWeight = FontWeight.Normal,
                                            color = colorResource(R.color.pl_disabled)
                                        )
                                    }
                                }
                            } else {
                                // All records are composed inside one lazy item, so they are not
                                // recycled per row. Here `index` is the record position and
                                // shadows the first-visible index above.
                                pointRecords.forEachIndexed { index, p0 ->
                                    val isExpense = p0.type == "use"
                                    val isTodayPointTicket = p0.type == "today_fan_point"
                                    val isTodayTicket = p0.type == "today_parking_ticket"
                                    // First match wins: the today types, then tip, reward and
                                    // parking. Any other type uses its remark, or the
                                    // exchange-ticket title when there is none.
                                    val title =
                                        when {
                                            isTodayPointTicket -> stringResource(R.string.point_n_ticket_tab_title_expense_today_fan_card_fan_point_title)
                                            isTodayTicket -> stringResource(R.string.point_n_ticket_tab_title_expense_today_fan_card_parking_ticket_title)
                                            p0.type == "tip" -> {
                                                val playerName =
                                                    p0.playerInfo?.let { it.name + " 님" } ?: ""
                                                if (selectedTab == PointHistoryTab.Income) stringResource(
                                                    R.string.point_n_ticket_tab_title_income_tip_title,
                                                    playerName
                                                )
                                                else stringResource(
                                                    R.string.point_n_ticket_tab_title_expense_tip_title,
                                                    playerName
                                                )
                                            }

                                            p0.type == "reward" -> {
                                                // Only the Income tab uses the remark. Every other
                                                // tab, All included, shows the fixed expense reward
                                                // title.
                                                if (selectedTab == PointHistoryTab.Income) p0.remark
                                                    ?: stringResource(R.string.point_n_ticket_tab_title_income_reward_title)
                                                else stringResource(R.string.point_n_ticket_tab_title_expense_reward_title)
                                            }

                                            // A parking record with no player info gets an empty
                                            // title.
                                            p0.type == "parking" -> p0.playerInfo?.name
                                                ?: ""

                                            else -> p0.remark ?: stringResource(
                                                R.string.point_n_ticket_tab_title_income_exchange_ticket_title
                                            )
                                        }

                                    // Negative only for type "use". For example, price 300 gives
                                    // -300 for an expense and 300 otherwise.
                                    val price = if (isExpense) {
                                        -p0.price
                                    } else {
                                        p0.price
                                    }

                                    // Order matters: the today types win first, then type
                                    // "parking", and only then currencyType. A "parking" record is
                                    // shown in ticket units whatever its currency.
                                    val priceStr =
                                        when {
                                            isTodayPointTicket -> stringResource(
                                                R.string.point_n_ticket_tab_title_expense_today_fan_card_fan_point_subtitle,
                                                p0.price.toString()
                                            )

                                            isTodayTicket -> stringResource(
                                                R.string.point_n_ticket_tab_title_expense_today_fan_card_parking_ticket_subtitle,
                                                p0.price.toString()
                                            )

                                            p0.type == "parking" -> {
                                                val num = stringResource(R.string.ticket_unit, p0.price.toString())
                                                // The "(소멸)" suffix is added only for expenses on
                                                // the All tab.
                                                if (selectedTab == PointHistoryTab.All && isExpense) "$num (소멸)"
                                                else num
                                            }

                                            // The first argument is the raw amount and the second
                                            // the signed one. For example, an expense of 300
                                            // passes "300" and "-300".
                                            p0.currencyType == "fan_point" -> {
                                                val num =
                                                    stringResource(
                                                        R.string.point_unit_n_change,
                                                        p0.price.toString(),
                                                        price.toString()
                                                    )
                                                if (selectedTab == PointHistoryTab.All && isExpense) "$num (소멸)"
                                                else num
                                            }

                                            p0.currencyType == "parking_ticket" -> {
                                                val num = stringResource(R.string.ticket_unit, p0.price.toString())
                                                if (selectedTab == PointHistoryTab.All && isExpense) "$num (소멸)"
                                                else num
                                            }

                                            else -> stringResource(R.string.point_n_ticket_tab_title_income_reward_sub)
                                        }

                                    PointHistoryListItem(
                                        modifier =
                                            Modifier
                                                .padding(horizontal = 20.dp)
                                                .padding(top = 24.dp.takeIf { index == 0 }
                                                    ?: 0.dp),
                                        isExpense = isExpense,
                                        type = p0.type,
                                        title = title,
                                        date = Extension.formatDate(
                                            p0.createdAt,
                                            DateFormat.PARK_LANE_MDHM
                                        ),
                                        priceStr = priceStr,
                                        currencyType = p0.currencyType,
                                        pointHistoryColor = pointHistoryColor,
                                        playerInfo = p0.playerInfo
                                    )

                                    // A divider goes between records. The last record gets a 32dp
                                    // gap instead.
                                    if (index < pointRecords.size - 1) {
                                        Column(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(start = 104.dp, end = 20.dp)
                                        ) {
                                            HorizontalLine(
                                                color = colorResource(R.color.pl_line_4),
                                                margin = 0.dp
                                            )
                                            Spacer(modifier = Modifier.height(16.dp))
                                        }
                                    } else {
                                        Spacer(modifier = Modifier.height(32.dp))
                                    }
                                }

                                // This footer only appears in the non-empty branch, while a page
                                // loads and more pages remain.
                                if (isSmartLoading && !isLastPage) {
                                    Box(
                                        modifier =
                                            Modifier
                                                .fillMaxWidth()
                                                .height(56.dp)
                                                .padding(vertical = 16.dp),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        LottieAnimation(
                                            composition = compositionResult.value,
                                            iterations = LottieConstants.IterateForever
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Once the fade-out reaches 0 the fixed row is not composed at all. An alpha-0 layer would
        // still take touches meant for the list below it.
        if (fixTabLayoutAlpha > 0F) {
            TabLayout(
                modifier = Modifier
                    .constrainAs(fixTabLayout) {
                        // The fixed tab row is pinned right under the header, over the top of the
                        // list.
                        top.linkTo(topPlaceHolder.bottom)
                    }
                    .graphicsLayer {
                        alpha = fixTabLayoutAlpha
                    },
                tab = selectedTab,
                name = R.color.white,
                onChange = changeTabAction
            )
        }

        // Pinned to the bottom above the navigation bar. A tap opens the bottom sheet.
        TimeFilter(
            modifier = Modifier
                .padding(bottom = Extension.getNavigationBarHeight())
                .constrainAs(timeFilter) {
                    bottom.linkTo(parent.bottom)
                }
                .clickable { showTimeFilter.value = true },
            duration = duration
        )

        // When no duration is set, the sheet starts at the six months up to now. The fallback must
        // use the same pattern as `format`. onDone passes the result on before closing.
        TimeFilterBottomSheet(
            show = showTimeFilter.value,
            format = "yyyy/MM/dd",
            initialDuration = duration ?: Extension.getNowDateAndSixMonthAgo("yyyy/MM/dd"),
            onDismiss = { showTimeFilter.value = false },
            onDone = {
                setDurationAction(it)
                showTimeFilter.value = false
            }
        )
    }
}

/**
 * The start and end colours of the gradient used for point history text.
 */
data class GradationTextColor(
    val startColor: Color,
    val endColor: Color
)
