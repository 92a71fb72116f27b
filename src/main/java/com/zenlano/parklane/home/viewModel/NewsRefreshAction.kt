/*
 * Retry callback that reloads home data for the current tab.
 */
package com.zenlano.parklane.home.viewModel

class NewsRefreshAction(private val viewModel: HomeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.refreshDataByTab()
    }
}
