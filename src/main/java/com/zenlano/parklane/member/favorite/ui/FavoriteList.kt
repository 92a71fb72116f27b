package com.zenlano.parklane.member.favorite.ui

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
    // The public entry point only forwards its arguments, and the preview calls the same private
    // View.
    View(modifier, selectedType, changeTabAction, newsAry, storeAry, isLastPage, isSmartLoading, action)
}

@Composable
@Preview(showBackground = true, showSystemUi = true)
private fun FavoriteListPreview() {
    // Empty lists render the empty-state branch, not the loading placeholders, which need null.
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
    val isNewsAtBottom = remember {
        // Wrapping derivedStateOf in remember means recomposition follows only flips of this
        // Boolean, not every scroll frame that changes layoutInfo.
        derivedStateOf {
            // 무한 스크롤 최하단 감지
            val lastVisibleItem = newsListState.layoutInfo.visibleItemsInfo.lastOrNull()
            // A last visible index of 0 means only the first row is on screen, so a short list
            // that fits in view never counts as reaching the bottom.
            if (lastVisibleItem?.index == 0) {
                false
            } else {
                // With no visible items, lastIndex falls back to 0 and the total is 0, so 0 >= -2
                // reads as true.
                val lastIndex = lastVisibleItem?.index ?: 0
                val totalItemsCount = newsListState.layoutInfo.totalItemsCount
                // Reaches the bottom one item early: with 20 items this turns true once index 18
                // is the last visible.
                lastIndex >= totalItemsCount - 2
            }
        }
    }

    // 무한 스크롤 - News
    LaunchedEffect(isNewsAtBottom.value) {
        // isLastPage is read here but is not a key, so a change to it alone does not re-run this
        // check.
        if (isNewsAtBottom.value && !isLastPage) {
            action(FavoriteListEvent.LoadMore)
        }
    }

    // Store 상태
    val storeListState = rememberLazyGridState()
    val isStoreAtBottom = remember {
        derivedStateOf {
            // 무한 스크롤 최하단 감지
            val lastVisibleItem = storeListState.layoutInfo.visibleItemsInfo.lastOrNull()
            if (lastVisibleItem?.index == 0) {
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
        if (isStoreAtBottom.value && !isLastPage) {
            action(FavoriteListEvent.LoadMore)
        }
    }

    // Loaded once here and passed to whichever list is shown, so a tab switch does not load it
    // again.
    val dummyAnimate by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_primary))

    // Favorite Type이 변경될때 각 리스트의 최상단으로 이동
    LaunchedEffect(selectedType) {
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
        // The destructuring order must match the constrainAs calls below, since each list branch
        // anchors to tabs, and tabs anchors to statusBar.
        val (background, statusBar, tabs, list) = createRefs()

        // Background Street Image
        Image(
            modifier = Modifier.constrainAs(background) {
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
                    setConstraintsTabs(statusBar)
                },
            selectedType = selectedType,
            onTabChange = { changeTabAction(it) }
        )

        // List Contents
        when (selectedType) {
            FavoriteType.NEWS -> {
                // null means the list is still loading and shows placeholders. An empty list shows
                // the empty state instead.
                if (newsAry == null) {
                    // 뉴스 로딩시
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .constrainAs(list) {
                                setConstraintsList(tabs)
                            },
                    ) {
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
                        emptyListContent(action)
                    }
                } else {
                    // 뉴스 등록 내역 있음
                    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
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
                        // Two rows of two placeholders, four items, match the two-column store
                        // grid.
                        repeat(2) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(20.dp),
                                verticalAlignment = Alignment.Top,
                            ) {
                                ShopItemPlaceHolder(
                                    modifier = Modifier.weight(1f),
                                    isFavorite = false,
                                    shopImageHeight = Extension.convertWidthWithRatio(
                                        150,
                                        360f
                                    ).dp
                                )

                                ShopItemPlaceHolder(
                                    modifier = Modifier.weight(1f),
                                    isFavorite = false,
                                    shopImageHeight = Extension.convertWidthWithRatio(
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
                        emptyListContent(action)
                    }
                } else {
                    // 즐겨찾기 등록 내역 있음
                    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                        StoreListContent(
                            modifier = Modifier.constrainAs(list) {
                                setConstraintsList(tabs)
                            },
                            gridState = storeListState,
                            contents = storeAry,
                            action = action,
                            isSmartLoading = isSmartLoading,
                            dummyAnimate = dummyAnimate,
                            isLastPage = isLastPage,
                        )
                    }
                }
            }
        }
    }
}
