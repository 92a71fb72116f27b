/*
 * A no-argument callback that reloads the view model's initial data through initData.
 */
package com.zenlano.parklane.member.voucher.viewModel

private class VoucherRecordsSmartLoadingLambda2(private val viewModel: VoucherViewModel) : () -> Unit {
    override fun invoke() { viewModel.initData() }
}
