/*
 * A callable action that refetches assets through HomeViewModel.getCustomerAssets when invoked.
 */
package com.zenlano.parklane.home.viewModel

class CustomerAssetsReloadAction(private val model: HomeViewModel) :() -> Unit {
    override fun invoke() {
        model.getCustomerAssets()
    }
}
