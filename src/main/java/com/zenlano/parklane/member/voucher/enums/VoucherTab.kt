package com.zenlano.parklane.member.voucher.enums

import androidx.annotation.StringRes
import com.zenlano.parklane.R

/**
 * Tabs of the voucher screen, in display order.
 */
enum class VoucherTab(@StringRes val tabName: Int) {
    CustomerVoucher(R.string.use_voucher),
    VoucherRecords(R.string.history),
}
