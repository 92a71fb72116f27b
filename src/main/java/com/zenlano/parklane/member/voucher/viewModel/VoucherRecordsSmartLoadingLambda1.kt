/*
 * A no-argument callback that retries loading voucher records through the view model.
 */
package com.zenlano.parklane.member.voucher.viewModel

private class VoucherRecordsSmartLoadingLambda1(private val viewModel: VoucherViewModel) : () -> Unit {
    override fun invoke() { viewModel.getVoucherRecords() }
}
