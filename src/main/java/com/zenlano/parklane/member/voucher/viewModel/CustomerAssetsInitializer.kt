/*
 * Wraps the view model's customer-assets request as a suspending call; the coroutine scope
 * argument goes unused.
 */
package com.zenlano.parklane.member.voucher.viewModel

import kotlinx.coroutines.CoroutineScope

/**
 * 请求 customer assets
 */
class CustomerAssetsInitializer(
    private val viewModel: VoucherViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getCustomerAssets()
    }
}
