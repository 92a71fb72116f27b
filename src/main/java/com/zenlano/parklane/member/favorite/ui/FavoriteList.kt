/*
 * Draws the favorites screen, with a news tab and a shop tab. Each tab shows placeholders while
 * its list is null, an empty state with a button when the list is empty, and the list itself
 * otherwise. The public FavoriteList only forwards to View. View owns both scroll states, watches
 * them to ask for more pages, and places the background, title bar, tabs and list in one
 * ConstraintLayout. The caller owns the data and the paging flags: this code only reads them. User
 * input goes back out through changeTabAction for tab switches and through action as
 * FavoriteListEvent values.
 */
package com.zenlano.parklane.member.favorite.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.home.ui.event.NewsActivityItem
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.Activity
import com.zenlano.parklane.api.model.result.Shop
import com.zenlano.parklane.home.ui.event.NewsActivityItemPlaceHolder
import com.zenlano.parklane.home.ui.shop.ShopItemPlaceHolder
import com.zenlano.parklane.member.favorite.enums.FavoriteType
import com.zenlano.parklane.member.favorite.event.FavoriteListEvent
import com.zenlano.parklane.util.Extension

import java.util.ArrayList

/**
 * Public entry point that passes every argument to View unchanged, so callers never see the
 * private layout code.
 */
@Composable
fun FavoriteList(
    modifier: Modifier,
    selectedType: FavoriteType,
    changeTabAction: (FavoriteType) -> Unit,
    newsAry: ArrayList<Activity>?,
    storeAry: ArrayList<Shop>?,
    isLastPage: Boolean,
    isSmartLoading: Boolean,
    action: (FavoriteListEvent) -> Unit,
) {
    View(modifier, selectedType, changeTabAction, newsAry, storeAry, isLastPage, isSmartLoading, action)
}

@Composable
@Preview(showBackground = true, showSystemUi = true)
private fun FavoriteListPreview() {
    // newsAry is an empty list here, not null, so the preview shows the news empty state rather
    // than the loading placeholders.
    View(
        modifier = Modifier.fillMaxSize(),
        selectedType = FavoriteType.NEWS,
        changeTabAction = {},
        newsAry = arrayListOf(),
        storeAry = arrayListOf(),
        isLastPage = true,
        isSmartLoading = false,
        action = {}
    )
}

/**
 * The opt-in is needed for LocalOverscrollConfiguration, which is still an experimental foundation
 * API and is used below to switch off overscroll.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun View(
    modifier: Modifier,
    selectedType: FavoriteType,
    changeTabAction: (FavoriteType) -> Unit,
    newsAry: ArrayList<Activity>?,
    storeAry: ArrayList<Shop>?,
    isLastPage: Boolean,
    isSmartLoading: Boolean,
    action: (FavoriteListEvent) -> Unit,
) {
    // News 상태
    val newsListState = rememberLazyListState()
    // derivedStateOf re-reads the layout info on every scroll but only reports a change when the
    // Boolean flips. The LaunchedEffect keyed on it therefore restarts on the flip alone, not on
    // every frame.
    val isNewsAtBottom = remember {
        derivedStateOf {
            // 무한 스크롤 최하단 감지
            val lastVisibleItem = newsListState.layoutInfo.visibleItemsInfo.lastOrNull()
            // A last visible index of 0 means only the first row is on screen, so a short list
            // that fits in view never counts as reaching the bottom. No visible items, as before
            // the list is shown or while the other tab is, counts as 0 too.
            if ((lastVisibleItem?.index ?: 0) == 0) {
                false
            } else {
                val lastIndex = lastVisibleItem?.index ?: 0
                val totalItemsCount = newsListState.layoutInfo.totalItemsCount
                // totalItemsCount includes the footer item that NewsListContent always adds. With
                // 20 activities the total is 21, so the bottom is reached once index 19, the last
                // activity, becomes visible.
                lastIndex >= totalItemsCount - 2
            }
        }
    }

    // 무한 스크롤 - News
    LaunchedEffect(isNewsAtBottom.value) {
        // A request goes out only when the flag turns true. Once more rows arrive the count grows
        // and the flag drops back to false until the user scrolls down again. isLastPage is read
        // but is not a key, so a change to it alone does not rerun this check.
        if (isNewsAtBottom.value && !isLastPage) {
            action(FavoriteListEvent.LoadMore)
        }
    }

    // Store 상태
    val storeListState = rememberLazyGridState()
    // Uses the same bottom rule as the news list, applied to the grid's item indexes rather than
    // to its rows.
    val isStoreAtBottom = remember {
        derivedStateOf {
            // 무한 스크롤 최하단 감지
            val lastVisibleItem = storeListState.layoutInfo.visibleItemsInfo.lastOrNull()
            // As with news, a last visible index of 0 or no visible items at all never counts as
            // the bottom.
            if ((lastVisibleItem?.index ?: 0) == 0) {
                false
            } else {
                val lastIndex = lastVisibleItem?.index ?: 0
                val totalItemsCount = storeListState.layoutInfo.totalItemsCount
                lastIndex >= totalItemsCount - 2
            }
        }
    }

    // 무한 스크롤 - Store
    LaunchedEffect(isStoreAtBottom.value) {
        // Both effects send the same LoadMore event, which carries no tab, so deciding which list
        // to extend is left to whoever receives it.
        if (isStoreAtBottom.value && !isLastPage) {
            action(FavoriteListEvent.LoadMore)
        }
    }

    // A single loading composition is shared by the footers of both tabs. It stays null until the
    // raw resource is parsed, and until then the animation draws nothing.
    val dummyAnimate by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_primary))

    // Favorite Type이 변경될때 각 리스트의 최상단으로 이동
    LaunchedEffect(selectedType) {
        // Both scroll states live here whatever tab is shown, so switching tabs returns only the
        // newly chosen list to its first item. The other list keeps its position in its state
        // object.
        when (selectedType) {
            FavoriteType.NEWS -> {
                newsListState.scrollToItem(0)
            }

            FavoriteType.STORE -> {
                storeListState.scrollToItem(0)
            }
        }
    }

    ConstraintLayout(
        modifier = modifier,
    ) {
        // The background and status bar are both pinned to the parent top and overlap; the status
        // bar is declared later, so it draws above the image.
        val (background, statusBar, tabs, list) = createRefs()

        // Background Street Image
        Image(
            modifier = Modifier.constrainAs(background) {
                // Only the top edge is constrained, so the image keeps its own height from the top
                // down.
                setConstraintsBackground()
            },
            painter = painterResource(R.drawable.img_bg_shadow_street),
            contentScale = ContentScale.Crop,
            contentDescription = null,
        )

        // Status Bar
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.transparent))
                .constrainAs(statusBar) {
                    // The padding comes after constrainAs, so the transparent bar starts at the
                    // very top while its content sits below the system status bar.
                    setConstraintStatusBar()
                }
                .padding(top = Extension.statusBarHeight)
        ) {
            statusBarContent(action)
        }

        // Favorite List Tab Layout
        FavoriteListTabLayout(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(tabs) {
                    // The tabs hang from the status bar's bottom edge, which already includes the
                    // status bar height padding.
                    setConstraintsTabs(statusBar)
                },
            selectedTab = selectedType,
            onTabSelected = { changeTabAction(it) }
        )

        // List Contents
        when (selectedType) {
            FavoriteType.NEWS -> {
                // null means the news has not loaded yet. An empty list means loading finished
                // with no favorites, and that case falls to the branch below.
                if (newsAry == null) {
                    // 뉴스 로딩시
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .constrainAs(list) {
                                setConstraintsList(tabs)
                            },
                    ) {
                        // Three placeholder rows stand in for the news list until data arrives.
                        repeat(3) {
                            NewsActivityItemPlaceHolder(
                                modifier = Modifier.fillMaxWidth(),
                            )
                        }
                    }
                } else if (newsAry.isNullOrEmpty()) {
                    // 뉴스 등록 내역 없음
                    ConstraintLayout(
                        modifier = Modifier
                            .constrainAs(
                                list
                            ) {
                                setConstraintsList(tabs)
                            },
                    ) {
                        // The button's handler is built from action by GotoNewsListAction.
                        emptyListContent(R.string.no_favorite_news, GotoNewsListAction(action))
                    }
                } else {
                    // 뉴스 등록 내역 있음
                    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                        // Runs inside a null LocalOverscrollConfiguration, which removes the
                        // overscroll effect for this list.
                        NewsListContent(
                            modifier = Modifier.constrainAs(list) {
                                setConstraintsList(tabs)
                            },
                            listState = newsListState,
                            content = newsAry,
                            action = action,
                            isSmartLoading = isSmartLoading,
                            dummyAnimate = dummyAnimate,
                            isLastPage = isLastPage,
                        )
                    }
                }
            }

            FavoriteType.STORE -> {
                // Uses the same null, empty and filled split as the news tab, applied to the shop
                // list.
                if (storeAry == null) {
                    // 스토어 로딩시
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .constrainAs(list) {
                                setConstraintsList(tabs)
                            },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Two rows of two equally weighted placeholders, four cards in all, mimic
                        // the two-column shop grid.
                        repeat(2) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(20.dp),
                                verticalAlignment = Alignment.Top,
                            ) {
                                ShopItemPlaceHolder(
                                    modifier = Modifier.weight(1f),
                                    isBig = false,
                                    imgSize = Extension.convertWidthWithRatio(
                                        150,
                                        360f
                                    ).dp
                                )

                                ShopItemPlaceHolder(
                                    modifier = Modifier.weight(1f),
                                    isBig = false,
                                    imgSize = Extension.convertWidthWithRatio(
                                        150,
                                        360f
                                    ).dp
                                )
                            }
                        }
                    }
                } else if (storeAry.isNullOrEmpty()) {
                    // 즐겨찾기 등록 내역 없음
                    ConstraintLayout(
                        modifier = Modifier
                            .constrainAs(
                                list,
                            ) {
                                setConstraintsList(tabs)
                            },
                    ) {
                        // Same empty layout as news, with the shop message and a handler built by
                        // GotoStoreAction.
                        emptyListContent(R.string.no_favorite_store, GotoStoreAction(action))
                    }
                } else {
                    // 즐겨찾기 등록 내역 있음
                    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                        // FavoriteListContent receives the enclosing ConstraintLayout scope and
                        // the list and tabs references so it can place itself under the tabs, plus
                        // the shared grid state that the bottom detection above reads.
                        FavoriteListContent(this@ConstraintLayout, list, tabs, storeListState, storeAry, action, isSmartLoading, dummyAnimate, isLastPage)
                    }
                }
            }
        }
    }
}

/**
 * Constrains only the top edge to the parent, matching the image's top-down placement.
 */
private fun ConstrainScope.setConstraintsBackground() = top.linkTo(parent.top)

private fun ConstrainScope.setConstraintStatusBar() = top.linkTo(parent.top)

private fun ConstrainScope.setConstraintsTabs(statusBar: ConstrainedLayoutReference) = top.linkTo(statusBar.bottom)

/**
 * The list's constraints come from FavoriteListTabConstraints(tabs), whose result is applied to
 * this scope; all three list states share it.
 */
private fun ConstrainScope.setConstraintsList(tabs: ConstrainedLayoutReference) = FavoriteListTabConstraints(tabs)(this)

// The title bar: a back arrow, which sends Back, and the screen title.
@Composable
private fun ConstraintLayoutScope.statusBarContent(action: (FavoriteListEvent) -> Unit) {
    // The arrow sits at the start and the title is centered between parent start and end, so the
    // title stays centered regardless of the arrow's width.
    val (arrowLeft, title) = createRefs()
    Image(
        painter = painterResource(id = R.drawable.icon_24_arrow_left_grey),
        contentDescription = null,
        modifier = Modifier
            .constrainAs(arrowLeft) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                // Lines the arrow up with the title's vertical center so the two read as one row.
                centerVerticallyTo(title)
            }
            .padding(8.dp)
            .clickable(onClick = BackAction(action)),
    )
    Text(
        stringResource(R.string.favorite_list),
        style = Extension.h8(NotoSans),
        color = colorResource(id = R.color.neutral),
        modifier = Modifier.constrainAs(title) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        },
    )
}

// The empty state of a tab: a picture, its message and a button that leads to the matching page.
@Composable
private fun ConstraintLayoutScope.emptyListContent(@StringRes message: Int, action: () -> Unit) {
    // The image is centered at the top, the message sits 8dp below it, and the button is centered
    // under the message's span.
    val (img, desc, button) = createRefs()
    Image(
        painter = painterResource(id = R.drawable.img_empty),
        contentDescription = null,
        modifier = Modifier.constrainAs(img) {
            top.linkTo(parent.top)
            centerHorizontallyTo(parent)
        },
    )
    Text(
        stringResource(message),
        style = Extension.h9(NotoSans),
        color = colorResource(id = R.color.neutral_60),
        textAlign = TextAlign.Center,
        modifier = Modifier.constrainAs(desc) {
            start.linkTo(parent.start)
            top.linkTo(img.bottom, margin = 8.dp)
            end.linkTo(parent.end)
        },
    )
    // The button is always enabled and calls the given handler on each press.
    ParklanePrimaryBtn(
        stringResource(R.string.look_around),
        modifier = Modifier.constrainAs(button) {
            start.linkTo(desc.start)
            end.linkTo(desc.end)
            top.linkTo(desc.bottom)
        }.padding(vertical = 13.dp),
        enable = true,
    ) { action() }
}

// The news tab: one row per activity, then a footer that shows loading or the end of the list.
@Composable
private fun NewsListContent(
    modifier: Modifier,
    listState: LazyListState,
    content: ArrayList<Activity>,
    action: (FavoriteListEvent) -> Unit,
    isSmartLoading: Boolean,
    dummyAnimate: LottieComposition?,
    isLastPage: Boolean,
) {
    // The caller's modifier carries the constraints; fillMaxSize and the 20dp side padding are
    // added after it.
    LazyColumn(modifier = modifier.fillMaxSize().padding(horizontal = 20.dp), state = listState) {
        // Rows are keyed by position only, so they are matched to activities by index when the
        // list changes.
        items(content.size) { index ->
            val activity = content[index]
            NewsActivityItem(
                Modifier.fillMaxWidth(),
                activity = activity,
                onFavoriteClicked = FavoriteItemChangedHandler(action),
                onItemClicked = GotoNewsHandler(action, activity)
            )
        }
        // The footer item is always added, even when it shows nothing, which is why the bottom
        // check counts one item more than content.size.
        item {
            // Loading takes precedence: while a page is loading the spinner shows even if
            // isLastPage is already true. If neither flag is set, the footer stays empty.
            if (isSmartLoading) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp, bottom = 88.dp + Extension.navigationBarHeight),
                    contentAlignment = Alignment.Center,
                ) {
                    // Int.MAX_VALUE iterations keep the animation looping for as long as the
                    // footer is shown.
                    LottieAnimation(composition = dummyAnimate, iterations = Int.MAX_VALUE)
                }
            } else if (isLastPage) {
                // The end-of-list message shows only once loading has stopped and the last page
                // has been reached.
                Text(
                    text = stringResource(R.string.no_more_activity_with_hint),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp, bottom = 20.dp + Extension.navigationBarHeight),
                    color = colorResource(R.color.neutral_40),
                    textAlign = TextAlign.Center,
                    style = Extension.h9(NotoSansLight)
                )
            }
        }
    }
}
