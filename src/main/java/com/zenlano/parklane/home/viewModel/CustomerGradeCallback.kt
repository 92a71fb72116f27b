/*
 * Adapts the view model's customer grade fetch into a plain function value.
 */
package com.zenlano.parklane.home.viewModel

class CustomerGradeCallback(
    private val viewModel: HomeViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.getCustomerGrade()
    }
}
