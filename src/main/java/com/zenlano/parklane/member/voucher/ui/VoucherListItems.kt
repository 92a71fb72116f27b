/*
 * Declares the rows of the voucher LazyColumn in order. The header comes first, or its skeleton
 * while the amount is negative. Next comes the tab row, unless showFixTabLayout is true. Last
 * comes the body for the selected tab. Each tab's body covers three cases: a null list gives three
 * shimmer placeholders, an empty list gives one 300 dp empty-state row, and a filled list gives
 * one row per entry followed by a loading footer.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieCompositionResult
import com.zenlano.parklane.api.model.result.CustomerVoucher
import com.zenlano.parklane.api.model.result.VoucherRecord
import com.zenlano.parklane.member.voucher.enums.VoucherTab

/**
 * DESC: 發/兌券記錄內容
 */

class VoucherListItems(
    private val voucherAmount: Int,
    private val selectedTab: VoucherTab,
    private val customerVouchers: ArrayList<CustomerVoucher>?,
    private val voucherRecords: ArrayList<VoucherRecord>?,
    private val exchangeAction: () -> Unit,
    private val useVoucherAction: () -> Unit,
    private val firstVisibleItemIndex: State<Int>,
    private val showFixTabLayout: MutableState<Boolean>,
    private val changeTabAction: (VoucherTab) -> Unit,
    private val isLastPage: Boolean,
    private val isSmartLoading: Boolean,
    private val loadingAnimate: LottieCompositionResult
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        // Zero still shows the header; only a negative amount (not loaded yet) shows its skeleton.
        if (voucherAmount >=0){
            lazyColumn.item {
                VoucherItemContent(
                    voucherAmount = voucherAmount,
                    exchangeAction = exchangeAction,
                    useVoucherAction = useVoucherAction,
                    firstVisibleItemIndex = firstVisibleItemIndex,
                    showFixTabLayout = showFixTabLayout,
                ).invoke(this)
            }
        } else{
            // Until the amount is loaded the header's skeleton takes the first slot, so later items
            // keep their indices.
            lazyColumn.item { with(VoucherListSkeletonItem) { Content() } }
        }
        // When showFixTabLayout is true the tab row is left out, so every row after it sits one
        // index earlier.
        if (!isTabLayoutFixed(showFixTabLayout)) {
            lazyColumn.item{
                TabLayoutItem(
                    selectedTab = selectedTab,
                    changeTabAction = changeTabAction,
                    firstVisibleItemIndex = firstVisibleItemIndex,
                    showFixTabLayout = showFixTabLayout,
                ).invoke(this)
            }
        }
        when (selectedTab) {
            VoucherTab.CustomerVoucher -> {
                // 會員的優惠券
                if (customerVouchers == null) {
                    // Null, unlike an empty list, gets three placeholder rows rather than the
                    // empty-state layout.
                    repeat(3) {
                        lazyColumn.item {
                            with(VoucherListShimmerItem) { Content() }
                        }
                    }
                } else if (customerVouchers.isEmpty()) {
                    // An empty list gets a single row of fixed 300 dp height holding the
                    // empty-state ConstraintLayout.
                    lazyColumn.item {
                        ConstraintLayout(Modifier.height(300.dp)) { VoucherListConstraintContent() }
                    }
                } else {
                    // Only this tab puts a spacer row before its entries; the records tab starts
                    // its entries right after the tab row.
                    lazyColumn.item { VoucherListSpacerLambda(this) }
                    // items() emits one row per element in list order; no key is given, so rows
                    // are tracked by position.
                    lazyColumn.items(customerVouchers) { customerVoucher ->
                        CustomerVoucherItem(customerVoucher = customerVoucher)
                    }
                    // The footer is appended after the last voucher and receives the paging flags
                    // and the Lottie result.
                    lazyColumn.item {
                        LoadingFooter(
                            isLastPage = isLastPage,
                            isSmartLoading = isSmartLoading,
                            loadingAnimate = loadingAnimate,
                        ).invoke(this)
                    }
                }
            }

            VoucherTab.VoucherRecords -> {
                // 發/兌券記錄
                if (voucherRecords == null) {
                    // This is the same three-row placeholder as the other tab, drawn through
                    // VoucherListShimmerLambda instead of VoucherListShimmerItem.
                    repeat(3) {
                        lazyColumn.item {
                            VoucherListShimmerLambda(this)
                        }
                    }
                } else if (voucherRecords.isEmpty()) {
                    lazyColumn.item {
                        ConstraintLayout(Modifier.height(300.dp)) { VoucherListInlinedConstraintLayout5() }
                    }
                } else {
                    lazyColumn.items(voucherRecords) { voucherRecord ->
                        VoucherRecordItem(voucherRecord = voucherRecord)
                    }
                    // The records footer is built by VoucherListFooter with the same three values,
                    // passed positionally.
                    lazyColumn.item { VoucherListFooter(isLastPage, isSmartLoading, loadingAnimate).invoke(this) }
                }
            }
        }
    }

    // 是否為固定 Tab layout
    private fun isTabLayoutFixed(showFixTabLayout: MutableState<Boolean>): Boolean = showFixTabLayout.value

}
