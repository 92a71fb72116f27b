/*
 * Asks the home view model to reload activities using the home page type code.
 */
package com.zenlano.parklane.home.view

import com.zenlano.parklane.base.enums.ActivityPageType

class ActivitiesRefreshAction(
    private val activity: HomeActivity,
) : () -> Unit {
    override fun invoke() {
        activity.mViewModel.getActivities(ActivityPageType.HomePage.code)
    }
}
