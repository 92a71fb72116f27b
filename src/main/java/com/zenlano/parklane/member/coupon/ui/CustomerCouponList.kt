package com.zenlano.parklane.member.coupon.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.CustomerCoupon
import com.zenlano.parklane.member.coupon.enums.MyCouponTab
import com.zenlano.parklane.util.Extension

@Composable
fun CustomerCouponList(
    showRecords: Boolean,
    records: ArrayList<CustomerCoupon>,
    loadMore: () -> Unit,
    isLastPage: Boolean,
    isSmartLoading: Boolean,
    selectedTab: MyCouponTab,
    backAction: () -> Unit,
    changeTabAction: (MyCouponTab) -> Unit,
    gotoCouponPage: () -> Unit,
    itemClick: ((String, String) -> Unit)? = null,
) {
    View(
        showRecords,
        records,
        loadMore,
        isLastPage,
        isSmartLoading,
        selectedTab,
        backAction,
        changeTabAction,
        gotoCouponPage,
        itemClick
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MyCouponListPlaceHolder(selectedTab: MyCouponTab, backAction: () -> Unit) {

    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        val (bg, header, tabs, body) = createRefs()

        Image(
            painter = painterResource(R.drawable.img_bg_shadow_b),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(bg) {
                    top.linkTo(parent.top)
                }
        )

        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = colorResource(R.color.transparent)
                )
                .constrainAs(header) {
                    top.linkTo(parent.top)
                }
                .padding(top = Extension.getStatusBarHeight())
        ) {
            BasicTextTopHeader(
                title = stringResource(R.string.title_my_coupon),
                action = backAction
            )
        }

        CustomerCouponTabLayout(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(tabs) {
                    top.linkTo(header.bottom)
                },
            selectedTab = selectedTab,
            onTabChange = {}
        )

        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            BasicTextPlaceholderView(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(body) {
                        top.linkTo(tabs.bottom)
                    }
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun MyCouponListPreview() {
    // showRecords is false here, so the preview renders the placeholder.
    View(
        showRecords = false,
        records = arrayListOf(),
        loadMore = { },
        isLastPage = true,
        isSmartLoading = false,
        selectedTab = MyCouponTab.CAN_BE_USED,
        backAction = { },
        changeTabAction = { },
        gotoCouponPage = { },
        itemClick = { _, _ -> }
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun View(
    showRecords: Boolean,
    records: ArrayList<CustomerCoupon>,
    loadMore: () -> Unit,
    isLastPage: Boolean,
    isSmartLoading: Boolean,
    selectedTab: MyCouponTab,
    backAction: () -> Unit,
    changeTabAction: (MyCouponTab) -> Unit,
    gotoCouponPage: () -> Unit,
    itemClick: ((String, String) -> Unit)? = null,
) {

    val state = rememberLazyListState()

    // Also runs on first composition. Scrolling to the top on a tab switch makes reachedBottom
    // reflect the new tab's list rather than the old offset.
    LaunchedEffect(selectedTab) {
        state.scrollToItem(0)
    }

    // derivedStateOf 可以让Compose減少重組讀取狀態次數
    // derivedStateOf: only recompose when result of calculation changes
    val reachedBottom: Boolean by remember {
        derivedStateOf {
            // With 20 items and the last visible index at 17, 17 >= 20 - 3 is true, so loading
            // starts three rows before the end. Index 0 as the last visible item reads as false.
            val lastVisibleItem = state.layoutInfo.visibleItemsInfo.lastOrNull()

            // An empty list also counts as reached bottom, so the first page can be loaded.
            lastVisibleItem?.index != 0 && ((lastVisibleItem?.index ?: 0) >= state.layoutInfo.totalItemsCount - 3)
        }
    }

    // Keyed only on reachedBottom, so loadMore runs when the flag turns true, not on every scroll.
    // If it stays true after a page is appended, no further load fires until it turns false and
    // true again. isLastPage is not a key, so a change to it alone never triggers a load.
    LaunchedEffect(reachedBottom) {
        if (reachedBottom && !isLastPage) {
            loadMore()
        }
    }

    // Loaded in both branches so the composition is ready when the list appears.
    val loadingAnimate by rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes = R.raw.loading_primary))

    // In the placeholder branch, state is attached to no list, so its visible items are empty and
    // reachedBottom is true. That is how the first loadMore fires while the placeholder shows.
    if (showRecords) {

        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            val (bg, header, tabs, body) = createRefs()

            Image(
                painter = painterResource(R.drawable.img_bg_shadow_b),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(bg) {
                        top.linkTo(parent.top)
                    }
            )

            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = colorResource(R.color.transparent)
                    )
                    .constrainAs(header) {
                        top.linkTo(parent.top)
                    }
                    .padding(top = Extension.getStatusBarHeight())
            ) {
                BasicTextTopHeader(
                    title = stringResource(R.string.title_my_coupon),
                    action = backAction
                )
            }

            CustomerCouponTabLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(tabs) {
                        top.linkTo(header.bottom)
                    },
                selectedTab = selectedTab,
                onTabChange = { changeTabAction(it) }
            )

            // Providing null turns off the overscroll effect for the list body.
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                CustomerCoupons(
                    modifier = Modifier
                        .constrainAs(body) {
                            top.linkTo(tabs.bottom)
                        },
                    scrollState = state,
                    records = records,
                    selectedTab = selectedTab,
                    gotoCouponPage = gotoCouponPage,
                    itemClick = itemClick,
                    isLastPage = isLastPage,
                    isSmartLoading = isSmartLoading,
                    loadingAnimate = loadingAnimate
                )
            }
        }

    } else {
        MyCouponListPlaceHolder(selectedTab = selectedTab, backAction = backAction)
    }

}
