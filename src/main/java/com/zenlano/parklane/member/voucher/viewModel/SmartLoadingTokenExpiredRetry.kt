/*
 * Callable retry for token expiry; invoking it reruns initData.
 */
package com.zenlano.parklane.member.voucher.viewModel

class SmartLoadingTokenExpiredRetry(private val viewModel: VoucherViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.initData()
    }
}
