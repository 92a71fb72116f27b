/*
 * Retry callback that calls HomeViewModel.refreshDataByTab each time it is invoked.
 */
package com.zenlano.parklane.home.viewModel

internal class HomePageRetryAction(private val viewModel: HomeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.refreshDataByTab()
    }
}
