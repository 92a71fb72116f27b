/*
 * A callable action that calls HomeViewModel.refreshDataByTab, the same call
 * CustomerAssetsRefreshAction makes.
 */
package com.zenlano.parklane.home.viewModel

class CustomerAssetsTokenRefreshAction(private val model: HomeViewModel) :() -> Unit {
    override fun invoke() {
        model.refreshDataByTab()
    }
}
