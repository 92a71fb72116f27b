/*
 * Renders one voucher-record row of a lazy list by index, handing the list entry to
 * VoucherRecordItem.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zenlano.parklane.api.model.result.VoucherRecord

class VoucherListVoucherRecordContent(private val items: List<Any?>) :
    @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws if the entry at this index is not a VoucherRecord.
        val customerVoucher = items[index] as VoucherRecord
        VoucherRecordItem(customerVoucher)
    }

}
