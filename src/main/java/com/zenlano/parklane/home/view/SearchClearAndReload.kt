/*
 * Clears the view model's search state, then reloads the stored search records.
 */
package com.zenlano.parklane.home.view

class SearchClearAndReload(
    private val activity: HomeActivity
) : () -> Unit {
    override fun invoke() {
        activity.mViewModel.clearSearch()
        activity.mViewModel.loadSearchRecords()
    }
}
