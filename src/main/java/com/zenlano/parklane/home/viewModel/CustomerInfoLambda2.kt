/*
 * A no-argument callback object that calls the model's refreshDataByTab when invoked.
 */
package com.zenlano.parklane.home.viewModel

class CustomerInfoLambda2(private val model: HomeViewModel) : () -> Unit {
    override operator fun invoke() = model.refreshDataByTab()
}
