/*
 * Asks the home view model to reload the home page data.
 */
package com.zenlano.parklane.home.view

class HomePageDataRefreshAction(
    private val activity: HomeActivity,
) : () -> Unit {
    override fun invoke() {
        activity.mViewModel.getHomePageData()
    }
}
