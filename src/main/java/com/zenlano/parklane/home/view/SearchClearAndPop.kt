/*
 * Clears the view model's search state, then pops the navigation back stack.
 */
package com.zenlano.parklane.home.view

class SearchClearAndPop(
    private val activity: HomeActivity
) : () -> Unit {
    override fun invoke() {
        activity.mViewModel.clearSearch()
        activity.navHostController.popBackStack()
    }
}
