/*
 * Wraps a tab-change callback as a function object, forwarding each selected VoucherTab to it
 * unchanged.
 */
package com.zenlano.parklane.member.voucher.ui

import com.zenlano.parklane.member.voucher.enums.VoucherTab

/**
 * DESC: 切換 Tab 時的動作
 */

class TabSelectionHandler(
    private val changeTabAction: (VoucherTab) -> Unit
) : (VoucherTab) -> Unit {
    override fun invoke(it: VoucherTab) {
        changeTabAction(it)
    }
}
