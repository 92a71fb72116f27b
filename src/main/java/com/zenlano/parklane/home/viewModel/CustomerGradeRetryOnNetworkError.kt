/*
 * A callback that, when invoked, calls only getCustomerGrade on the given HomeViewModel.
 */
package com.zenlano.parklane.home.viewModel

class CustomerGradeRetryOnNetworkError(private val viewModel: HomeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.getCustomerGrade()
    }
}
