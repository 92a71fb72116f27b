/*
 * Renders the member's coupon list screen in Compose: a shadow background image, a header with
 * back arrow and title below the status bar, a tab row, and a body. CustomerCouponList hands its
 * arguments to View. View shows the coupon rows through CustomerCoupons, or
 * MyCouponListPlaceHolder when showRecords is false. View owns one LazyListState and passes it to
 * the LazyColumn in CustomerCoupons, then reads that state's layout info to call loadMore near the
 * end of the list. The caller supplies the records and the paging flags isLastPage and
 * isSmartLoading.
 */
package com.zenlano.parklane.member.coupon.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieConstants
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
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

/**
 * Public entry point that passes every argument unchanged to View, so callers and the preview go
 * through the same rendering path.
 */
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

/**
 * Shown when showRecords is false. It uses the same background, header and tab row as View, but
 * tab presses go to CouponTabSelectedHandler rather than a caller callback, and the body comes
 * from RecordsLayoutContent. It receives neither records nor View's LazyListState.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MyCouponListPlaceHolder(selectedTab: MyCouponTab, backAction: () -> Unit) {

    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        // bg, header and tabs place the children below; body is used only by RecordsLayoutContent.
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

        // Both the background image and this header link to the parent top, so the transparent
        // header is drawn over the image. The status-bar padding pushes the title below the status
        // bar.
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
            onTabSelected = CouponTabSelectedHandler
        )

        // Providing null for LocalOverscrollConfiguration turns off the overscroll effect for the
        // scrollable content inside this block.
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            // RecordsLayoutContent gets the current ConstraintLayoutScope plus the body and tabs
            // refs, so it can place its content in this same layout.
            RecordsLayoutContent(this, body, tabs).Content()
        }
    }
}

/**
 * Takes the placeholder path, because showRecords is false, with an empty list on the last page of
 * the usable tab.
 */
@Preview(showBackground = true)
@Composable
fun MyCouponListPreview() {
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

    // The same state is used by the bottom check below and by the LazyColumn in CustomerCoupons,
    // so the check sees that list's layout.
    val state = rememberLazyListState()

    // Keyed on selectedTab, so switching tabs jumps the list back to the first item instead of
    // keeping the old tab's offset; it also runs once on first composition.
    LaunchedEffect(selectedTab) {
        state.scrollToItem(0)
    }

    // derivedStateOf 可以让Compose減少重組讀取狀態次數
    // derivedStateOf: only recompose when result of calculation changes
    val reachedBottom: Boolean by remember {
        derivedStateOf {
            // With 20 coupons plus the footer item, totalItemsCount is 21, so the value turns true
            // once the last visible index is 18 or more. If index 0 is the last visible item, such
            // as the lone empty-state row, it gives false. With nothing laid out, as when
            // showRecords is false and no list uses the state, the index is null and the check
            // gives true.
            val lastVisibleItem = state.layoutInfo.visibleItemsInfo.lastOrNull()

            // An empty list also counts as reached bottom, so the first page can be loaded.
            lastVisibleItem?.index != 0 && ((lastVisibleItem?.index ?: 0) >= state.layoutInfo.totalItemsCount - 3)
        }
    }

    // Keyed only on reachedBottom, so loadMore fires when the flag changes to true, not on every
    // recomposition. If it stays true after a page arrives, no new call comes until it falls to
    // false and rises again. A change of isLastPage alone does not restart this effect.
    LaunchedEffect(reachedBottom) {
        if (reachedBottom && !isLastPage) {
            loadMore()
        }
    }

    // rememberLottieComposition loads the raw resource asynchronously; the delegated value stays
    // null until loading finishes.
    val loadingAnimate by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_primary))

    if (showRecords) {

        // Same layout as MyCouponListPlaceHolder, except that tab presses reach changeTabAction
        // and the body is the coupon list.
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
                onTabSelected = { changeTabAction(it) }
            )

            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                // Only the top of the body is linked, to the tab row; CustomerCoupons fills the
                // remaining size itself.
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
        // Only the tab and back action are passed on; records, paging flags and the list state are
        // not used on this path.
        MyCouponListPlaceHolder(selectedTab = selectedTab, backAction = backAction)
    }

}

/**
 * Top bar with the back arrow and the centred title.
 */
@Composable
fun ConstraintLayoutScope.BasicTextTopHeader(title: String, action: () -> Unit) {
    // createRefs runs in the caller's ConstraintLayoutScope, so these refs belong to whichever
    // layout calls the header, here the inner header layout.
    val (ivBack, tvTitle) = createRefs()
    // The arrow's position relative to the title comes from
    // CustomerCouponListPlaceHolderTitleConstraint, and its click handler is built from action by
    // CustomerCouponListPlaceHolderBackAction.
    Image(
        painter = painterResource(R.drawable.icon_24_arrow_left_grey),
        contentDescription = null,
        modifier = Modifier
            .constrainAs(ivBack, CustomerCouponListPlaceHolderTitleConstraint(tvTitle))
            .padding(8.dp)
            .clickable(onClick = CustomerCouponListPlaceHolderBackAction(action))
    )
    Text(
        text = title,
        modifier = Modifier.constrainAs(tvTitle, TitleTextConstraint),
        color = colorResource(R.color.neutral),
        style = Extension.h8(NotoSans)
    )
}

/**
 * The coupon rows of the selected tab, with an empty state and an end or loading footer.
 */
@Composable
fun CustomerCoupons(
    modifier: Modifier,
    scrollState: LazyListState,
    records: ArrayList<CustomerCoupon>,
    selectedTab: MyCouponTab,
    gotoCouponPage: () -> Unit,
    itemClick: ((String, String) -> Unit)?,
    isLastPage: Boolean,
    isSmartLoading: Boolean,
    loadingAnimate: LottieComposition?
) {
    // Every item emitted here adds to the totalItemsCount and visible indices that View reads for
    // reachedBottom.
    LazyColumn(modifier = modifier.fillMaxSize(), state = scrollState) {
        // The empty case emits a single item and no footer, so neither end text nor the loading
        // animation appears while records is empty.
        if (records.isEmpty()) {
            item {
                // Only the usable tab offers a way to the coupon page.
                ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                    val (ivEmpty, tvEmpty, btnGoto) = createRefs()
                    Image(
                        painter = painterResource(R.drawable.img_empty),
                        contentDescription = null,
                        modifier = Modifier.constrainAs(ivEmpty, TopCentered40Dp)
                    )
                    // CAN_BE_USED shows no_usable_coupon; every other tab shows the five-month
                    // message.
                    Text(
                        text = stringResource(
                            if (selectedTab == MyCouponTab.CAN_BE_USED) R.string.no_usable_coupon else R.string.no_coupon_in_five_months
                        ),
                        modifier = Modifier.constrainAs(tvEmpty, BelowIconCentered(ivEmpty)),
                        color = colorResource(R.color.neutral_60),
                        textAlign = TextAlign.Center,
                        style = Extension.h9(NotoSans)
                    )
                    if (selectedTab == MyCouponTab.CAN_BE_USED) {
                        ParklanePrimaryBtn(
                            btnText = stringResource(R.string.goto_coupon_page),
                            modifier = Modifier.constrainAs(btnGoto, BelowTextCenteredOnIcon(tvEmpty, ivEmpty)),
                            enable = true,
                            onClickAction = gotoCouponPage
                        )
                    }
                }
            }
        } else {
            // Each record becomes one CustomerCouponItem with its id, barcode index, status, dates
            // and the nullable itemClick. No keys are given, so rows are identified by position.
            items(records) { coupon ->
                CustomerCouponItem(
                    couponId = coupon.couponId,
                    barcodeIndex = coupon.barcodeIndex,
                    couponStatus = coupon.couponStatus,
                    imgUrl = coupon.couponImageUrl,
                    name = coupon.couponName,
                    description = coupon.couponDescription,
                    startDate = coupon.startAt,
                    endDate = coupon.endAt,
                    usedDate = coupon.usedAt,
                    itemClick = itemClick
                )
            }
            // The footer clears the navigation bar: the end text on the last page, otherwise the
            // loading animation while the next page loads.
            item {
                // This item is emitted even when it draws nothing, so it always counts in
                // totalItemsCount. isLastPage is checked first, so the end text wins over the
                // loading animation, and with neither flag set the item is empty.
                if (isLastPage) {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 20.dp, bottom = 20.dp + Extension.getNavigationBarHeight()),
                        text = stringResource(
                            if (selectedTab == MyCouponTab.CAN_BE_USED) R.string.no_more_coupon else R.string.only_show_coupon_in_five_months
                        ),
                        textAlign = TextAlign.Center,
                        style = Extension.h9(NotoSansLight),
                        color = colorResource(R.color.neutral_40)
                    )
                } else if (isSmartLoading) {
                    // The bottom padding is 88 dp plus the navigation bar height; with a 48 dp bar
                    // that is 136 dp below the animation.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 32.dp, bottom = 88.dp + Extension.getNavigationBarHeight()),
                        contentAlignment = Alignment.Center
                    ) {
                        // Loops without end while composed; it stops only when isSmartLoading
                        // turns false or isLastPage turns true and this Box leaves composition.
                        LottieAnimation(composition = loadingAnimate, iterations = LottieConstants.IterateForever)
                    }
                }
            }
        }
    }
}
