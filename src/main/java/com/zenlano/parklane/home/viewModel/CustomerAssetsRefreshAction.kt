/*
 * A callable action that reruns HomeViewModel.refreshDataByTab each time it is invoked.
 */
package com.zenlano.parklane.home.viewModel

class CustomerAssetsRefreshAction(private val model: HomeViewModel) :() -> Unit {
    override fun invoke() {
        model.refreshDataByTab()
    }
}
