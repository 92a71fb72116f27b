/*
 * Builds the voucher list screen in Compose. A shadow background image sits behind a top bar, and
 * the top bar sits above the scrolling content that VoucherListContent builds. Scroll state, the
 * Lottie loading animation and the pinned-tab flag are created in View and passed down to that
 * content. Whenever the content sets the flag, View paints the top bar white and overlays a
 * divider plus a copy of the tab row under it. VoucherList forwards its arguments to View, while
 * VoucherListPlaceHolder reuses the same skeleton with empty data and no-op actions.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.base.style.NotoSans
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.zenlano.parklane.api.model.result.CustomerVoucher
import com.zenlano.parklane.api.model.result.VoucherRecord
import com.zenlano.parklane.base.ui.swipeLazyColumn.OnBottomReached
import com.zenlano.parklane.member.voucher.enums.VoucherTab
import com.zenlano.parklane.util.Extension

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun View(
    voucherAmount: Int,
    isLastPage: Boolean,
    isSmartLoading: Boolean,
    customerVouchers: ArrayList<CustomerVoucher>?,
    voucherRecords: ArrayList<VoucherRecord>?,
    selectedTab: VoucherTab,
    changeTabAction: (VoucherTab) -> Unit,
    backAction: () -> Unit,
    exchangeAction: () -> Unit,
    useVoucherAction: () -> Unit,
    loadMoreAction: () -> Unit
) {
    val listState = rememberLazyListState()
    // The callback asks for the next page only while more pages exist and no load is running.
    // Without the isSmartLoading check, repeated bottom hits during a fetch would ask for the same
    // page several times.
    listState.OnBottomReached(3) {
        if (!isLastPage && !isSmartLoading) {
            loadMoreAction.invoke()
        }
    }

    // Created once here and handed to the content, so a single composition of the loading
    // animation serves the whole list.
    val loadingAnimate =
        rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_primary))
    // Readers of this derived state recompose only when the first visible index changes, not on
    // every pixel of scroll offset.
    val firstVisibleItemIndex = remember { derivedStateOf { listState.firstVisibleItemIndex } }
    // This flag is owned here and only changed by the list's header and tab items. It drives both
    // the top bar colour and the pinned tab overlay below.
    val showFixTabLayout = remember { mutableStateOf(false) }
    // When the tab is not pinned, the transparent top bar lets the shadow image underneath show
    // through.
    val backgroundColor = if (showFixTabLayout.value) R.color.white else R.color.transparent

    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        // fixTabLayoutRef is never placed at this level and is only passed to the content, while
        // headerLayoutRef places the pinned tab overlay.
        val (bgImageRef, contentLayoutRef, fixTabLayoutRef, tabDivideRef, headerLayoutRef) = createRefs()
        Image(
            painter = painterResource(id = R.drawable.img_bg_shadow_b),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(bgImageRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            contentScale = ContentScale.Crop,
        )
        // The status bar height is applied as padding inside the constraints, so the bar's own
        // height covers the title plus the status bar. Anything linked to contentLayoutRef.bottom
        // therefore starts below both.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = backgroundColor))
                .constrainAs(contentLayoutRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(top = Extension.getStatusBarHeight())
        ) {
            VoucherListTopBar(backAction = backAction)
        }
        // Overscroll glow is disabled for the scrolling content
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            // The scrolling content starts at the bottom of the top bar.
            VoucherListContent(
                this, fixTabLayoutRef, contentLayoutRef, listState, voucherAmount,
                exchangeAction, useVoucherAction, selectedTab, changeTabAction, customerVouchers,
                isLastPage, isSmartLoading, loadingAnimate, voucherRecords,
                firstVisibleItemIndex, showFixTabLayout
            ).invoke()
        }
        // These children are declared after the content, so they draw above the list and hide the
        // scrolled rows beneath the top bar.
        if (showFixTabLayout.value) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .constrainAs(tabDivideRef) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(contentLayoutRef.bottom)
                    }
                    .background(colorResource(id = R.color.neutral_10))
            )
            // The overlay always uses a white background to match the top bar while pinned. Tab
            // changes go through the same changeTabAction as the in-list tabs, so both rows stay
            // on one selectedTab.
            VoucherTabLayout(modifier = Modifier.constrainAs(headerLayoutRef) {
                top.linkTo(tabDivideRef.bottom)
            }, selectedTab = selectedTab, backgroundColor = R.color.white, onTabChange = {
                changeTabAction.invoke(it)
            })
        }
    }
}

/**
 * Public entry point that passes every argument to View unchanged and in the same order.
 */
@Composable
fun VoucherList(
    voucherAmount: Int,
    isLastPage: Boolean,
    isSmartLoading: Boolean,
    customerVouchers: ArrayList<CustomerVoucher>?,
    voucherRecords: ArrayList<VoucherRecord>?,
    selectedTab: VoucherTab,
    changeTabAction: (VoucherTab) -> Unit,
    backAction: () -> Unit,
    exchangeAction: () -> Unit,
    useVoucherAction: () -> Unit,
    loadMoreAction: () -> Unit
) {
    View(
        voucherAmount,
        isLastPage,
        isSmartLoading,
        customerVouchers,
        voucherRecords,
        selectedTab,
        changeTabAction,
        backAction,
        exchangeAction,
        useVoucherAction,
        loadMoreAction
    )
}

/**
 * The placeholder has the same layout as View but no data, so the screen's frame can show before
 * any results exist.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun VoucherListPlaceHolder(tab: VoucherTab, backAction: () -> Unit) {
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        val (bgImageRef, contentLayoutRef, fixTabLayoutRef, tabDivideRef) = createRefs()
        Image(
            painter = painterResource(id = R.drawable.img_bg_shadow_b),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(bgImageRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            contentScale = ContentScale.Crop,
        )
        // The top bar stays transparent here because this function never reads the pinned flag.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.transparent))
                .constrainAs(contentLayoutRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(top = Extension.getStatusBarHeight())
        ) {
            VoucherListTopBar(backAction = backAction)
        }
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            // The placeholder passes fixed values: amount 0, empty lists, isLastPage false and
            // isSmartLoading true, with no-op exchange and use actions. The scroll state, index
            // state and pinned flag are fresh local states. Tab selection is handled by
            // VoucherListPlaceHolderTabSelected instead of a caller action.
            VoucherListContent(
                this, fixTabLayoutRef, contentLayoutRef, rememberLazyListState(), 0,
                { }, { }, tab, VoucherListPlaceHolderTabSelected, arrayListOf(),
                false, true, rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_primary)),
                arrayListOf(), remember { mutableIntStateOf(0) }, remember { mutableStateOf(false) }
            ).invoke()
        }
    }
}

@Preview(showBackground = true)
@Composable
fun VoucherListPreview() {
    // Because isLastPage is true and both lists are empty, the load-more path never runs in the
    // preview. The value 999 only checks how a large amount looks.
    View(
        voucherAmount = 999,
        customerVouchers = arrayListOf(),
        voucherRecords = arrayListOf(),
        isLastPage = true,
        isSmartLoading = false,
        selectedTab = VoucherTab.CustomerVoucher,
        changeTabAction = {},
        backAction = {},
        exchangeAction = {},
        useVoucherAction = {},
        loadMoreAction = {}
    )
}

/**
 * Top bar with the back arrow and the centred title.
 */
@Composable
fun ConstraintLayoutScope.VoucherListTopBar(backAction: () -> Unit) {
    // As an extension of ConstraintLayoutScope, these refs and constraints belong to whichever
    // constraint layout calls this function, which in View is the padded inner bar.
    val (ivBack, tvTitle) = createRefs()
    Image(
        painter = painterResource(R.drawable.icon_24_arrow_left_grey),
        contentDescription = null,
        modifier = Modifier
            .constrainAs(ivBack, TitleConstraints(tvTitle))
            .padding(8.dp)
            .clickable(onClick = backAction)
    )
    // The title's placement comes only from CenterConstraints, and the back arrow is positioned
    // against the title through TitleConstraints(tvTitle).
    Text(
        text = stringResource(R.string.my_voucher),
        modifier = Modifier.constrainAs(tvTitle, CenterConstraints),
        color = colorResource(R.color.neutral),
        style = Extension.h8(NotoSans)
    )
}
