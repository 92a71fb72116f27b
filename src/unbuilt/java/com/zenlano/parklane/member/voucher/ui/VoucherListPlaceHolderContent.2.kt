/*
 * Shows a loading list placed directly under the top bar in a ConstraintLayout scope. It holds the
 * placeholder header, then a tab row, then three shimmer rows whose style follows the selected
 * tab.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.base.ui.ShimmerRecordItem
import com.zenlano.parklane.member.voucher.enums.VoucherTab
import com.zenlano.parklane.util.Extension

class VoucherListPlaceHolderContent(
    private val scope: ConstraintLayoutScope,
    private val listRef: ConstrainedLayoutReference,
    private val topBarRef: ConstrainedLayoutReference,
    private val selectedTab: VoucherTab
) {
    @Composable
    operator fun invoke() = with(scope) {
        // Only the top edge is linked. The list fills the remaining size, less a bottom padding
        // equal to Extension.navigationBarHeight.
        val modifier = Modifier
            .padding(bottom = Extension.navigationBarHeight)
            .fillMaxSize()
            .constrainAs(listRef) {
                top.linkTo(topBarRef.bottom)
            }

        LazyColumn(
            modifier = modifier,
        ) {
            item(content = placeholderHeader)

            item {
                // The tab row shows selectedTab, but its handler is empty, so taps during loading
                // change nothing.
                VoucherTabLayout(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth(),
                    selectedTab = selectedTab,
                    onTabSelected = {}
                )
            }

            // Shimmer rows shown while the vouchers are loading
            repeat(3) {
                // Each repetition adds its own item, so the list shows exactly three shimmer rows.
                // With VoucherTab.VoucherRecords, all three are record shimmers.
                item {
                    when(selectedTab) {
                        VoucherTab.CustomerVoucher -> ShimmerCustomerVoucherItem()
                        VoucherTab.VoucherRecords -> ShimmerRecordItem()
                    }
                }
            }
        }
    }
}
