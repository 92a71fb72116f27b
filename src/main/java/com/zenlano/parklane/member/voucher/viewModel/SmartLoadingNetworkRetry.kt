/*
 * Callable retry that reruns the view model's getCustomerVoucher when invoked.
 */
package com.zenlano.parklane.member.voucher.viewModel

class SmartLoadingNetworkRetry(private val viewModel: VoucherViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.getCustomerVoucher()
    }
}
