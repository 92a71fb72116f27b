/*
 * A callback that, when invoked, calls refreshDataByTab on the given HomeViewModel.
 */
package com.zenlano.parklane.home.viewModel

class CustomerGradeRefreshOnNoNetwork(private val viewModel: HomeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.refreshDataByTab()
    }
}
