/*
 * Adapts the view model's per-tab refresh into a reusable function value.
 */
package com.zenlano.parklane.home.viewModel

class RefreshTabCallback(
    private val viewModel: HomeViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.refreshDataByTab()
    }
}
