/*
 * Uses ShimmerCustomerVoucherItem as the content of a lazy list item.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object VoucherListShimmerItem {
    @Composable
    fun LazyItemScope.Content() {
        ShimmerCustomerVoucherItem()
    }
}
