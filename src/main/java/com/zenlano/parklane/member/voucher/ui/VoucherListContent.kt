/*
 * Renders the voucher screen's scrolling list inside a caller-supplied ConstraintLayout scope. The
 * LazyColumn is constrained below the top bar through TopBarConstraints and padded at the bottom
 * by the navigation bar height. Its rows come from a VoucherListItems built from the constructor's
 * data. listState, firstVisibleItemIndex and showFixTabLayout are passed in as state holders, so
 * the caller shares them with the list.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.airbnb.lottie.compose.LottieCompositionResult
import com.zenlano.parklane.api.model.result.CustomerVoucher
import com.zenlano.parklane.api.model.result.VoucherRecord
import com.zenlano.parklane.member.voucher.enums.VoucherTab
import com.zenlano.parklane.util.Extension

/**
 * DESC: 發/兌券記錄內容
 */

class VoucherListContent(
    private val scope: ConstraintLayoutScope,
    private val lcList: ConstrainedLayoutReference,
    private val clTopBar: ConstrainedLayoutReference,
    private val listState: LazyListState,
    private val voucherAmount: Int,
    private val exchangeAction: () -> Unit,
    private val useVoucherAction: () -> Unit,
    private val selectedTab: VoucherTab,
    private val changeTabAction: (VoucherTab) -> Unit,
    private val customerVouchers: ArrayList<CustomerVoucher>?,
    private val isLastPage: Boolean,
    private val isSmartLoading: Boolean,
    private val loadingAnimate: LottieCompositionResult,
    private val voucherRecords: ArrayList<VoucherRecord>?,
    private val firstVisibleItemIndex: State<Int>,
    private val showFixTabLayout: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke() {

        // constrainAs is a ConstraintLayoutScope member, so the modifier is built inside
        // with(scope). The TopBarConstraints object is remembered per clTopBar, so the same
        // instance is reused across recompositions until the reference changes.
        val container = with(scope) {
            Modifier
                .padding(bottom = Extension.getNavigationBarHeight())
                .constrainAs(
                    lcList,
                    remember(clTopBar) { TopBarConstraints(clTopBar) }
                )
        }

        // Snapping makes a fling settle with an item aligned to the list's snap position instead
        // of stopping part-way through a row.
        val flingBehavior = rememberSnapFlingBehavior(listState)

        // The items lambda is rebuilt only when one of these keys changes. firstVisibleItemIndex
        // and showFixTabLayout are not keys; the same State objects are handed on and read through
        // .value later.
        val listItems = remember(
            voucherAmount,
            exchangeAction, useVoucherAction,
            selectedTab,
            changeTabAction,
            isLastPage, isSmartLoading,
            loadingAnimate, customerVouchers,
            voucherRecords
        ) {
            VoucherListItems(
                voucherAmount = voucherAmount,
                selectedTab = selectedTab,
                customerVouchers = customerVouchers,
                voucherRecords = voucherRecords,
                exchangeAction = exchangeAction,
                useVoucherAction = useVoucherAction,
                firstVisibleItemIndex = firstVisibleItemIndex,
                showFixTabLayout = showFixTabLayout,
                changeTabAction = changeTabAction,
                isLastPage = isLastPage,
                isSmartLoading = isSmartLoading,
                loadingAnimate = loadingAnimate,
            )
        }

        // listItems is the LazyListScope content, so the LazyColumn runs VoucherListItems.invoke
        // to declare its rows.
        LazyColumn(
            modifier = container,
            state = listState,
            flingBehavior = flingBehavior,
            content = listItems
        )
    }

}
