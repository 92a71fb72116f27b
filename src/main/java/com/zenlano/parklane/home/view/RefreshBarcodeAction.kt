/*
 * Callback that asks the home view model to refresh the barcode.
 */
package com.zenlano.parklane.home.view

class RefreshBarcodeAction(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        activity.mViewModel.refreshBarcode()
    }
}
