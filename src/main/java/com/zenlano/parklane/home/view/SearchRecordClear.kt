/*
 * Delegates to the view model to clear the stored search records.
 */
package com.zenlano.parklane.home.view

class SearchRecordClear(
    private val activity: HomeActivity
) : () -> Unit {
    override fun invoke() {
        activity.mViewModel.clearSearchRecord()
    }
}
