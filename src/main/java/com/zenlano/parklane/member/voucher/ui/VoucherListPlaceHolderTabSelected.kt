/*
 * Tab selection callback for the placeholder; whichever tab is picked, nothing changes.
 */
package com.zenlano.parklane.member.voucher.ui

import com.zenlano.parklane.member.voucher.enums.VoucherTab

object VoucherListPlaceHolderTabSelected: (VoucherTab) -> Unit {
    override fun invoke(voucherTab: VoucherTab) {
        // The placeholder ignores tab selection
    }
}
