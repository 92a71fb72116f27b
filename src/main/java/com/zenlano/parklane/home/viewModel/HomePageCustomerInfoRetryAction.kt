/*
 * Retry callback that re-requests home page customer info from HomeViewModel.
 */
package com.zenlano.parklane.home.viewModel

internal class HomePageCustomerInfoRetryAction(
    private val viewModel: HomeViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.getHomePageCustomerInfo()
    }
}
