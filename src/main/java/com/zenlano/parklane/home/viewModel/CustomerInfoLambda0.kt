/*
 * Wraps the model's refreshDataByTab as a no-argument callback for use wherever () -> Unit is
 * expected.
 */
package com.zenlano.parklane.home.viewModel

class CustomerInfoLambda0(private val model: HomeViewModel) : () -> Unit {
    override operator fun invoke() = model.refreshDataByTab()
}
