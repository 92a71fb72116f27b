/*
 * Takes a VoucherTab and ignores it, so selecting a tab changes nothing.
 */
package com.zenlano.parklane.member.voucher.ui

import com.zenlano.parklane.member.voucher.enums.VoucherTab

/**
 * 预览态 tab 切换回调实例
 */
private class VoucherTabPreviewAction : (VoucherTab) -> Unit {
    override fun invoke(tab: VoucherTab) = Unit
}
