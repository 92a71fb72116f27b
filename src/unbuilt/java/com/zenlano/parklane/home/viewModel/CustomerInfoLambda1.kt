/*
 * Function object that calls the model's getCustomerInfo_2 each time it is invoked.
 */
package com.zenlano.parklane.home.viewModel

class CustomerInfoLambda1(private val model: HomeViewModel) : () -> Unit {
    override operator fun invoke() = model.getCustomerInfo_2()
}
