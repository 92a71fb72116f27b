/*
 * Callable retry that reruns the view model's initData when invoked.
 */
package com.zenlano.parklane.member.voucher.viewModel

class SmartLoadingNoNetworkRetry(private val viewModel: VoucherViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.initData()
    }
}
