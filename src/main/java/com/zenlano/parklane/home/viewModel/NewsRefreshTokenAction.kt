/*
 * Token-expiry callback that reloads home data by tab, like NewsRefreshAction.
 */
package com.zenlano.parklane.home.viewModel

class NewsRefreshTokenAction(private val viewModel: HomeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.refreshDataByTab()
    }
}
