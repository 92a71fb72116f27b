/*
 * Invoking it calls HomeViewModel.refreshDataByTab, the same call HomePageRetryAction makes.
 */
package com.zenlano.parklane.home.viewModel

internal class HomePageTokenRetryAction(private val viewModel: HomeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.refreshDataByTab()
    }
}
