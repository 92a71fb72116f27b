/*
 * A no-argument callback that reruns the view model's initData when invoked.
 */
package com.zenlano.parklane.member.voucher.viewModel

private class VoucherRecordsSmartLoadingLambda0(private val viewModel: VoucherViewModel) : () -> Unit {
    override fun invoke() { viewModel.initData() }
}
