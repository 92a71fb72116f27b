/*
 * Filter confirmation callback. It hides the filter through setShowFilter, then passes the
 * selected place and theme id lists to the view model's news-activities filter.
 */
package com.zenlano.parklane.home.view

import androidx.compose.runtime.MutableState

class HomeActivityFilterApplyAction(
    private val activity: HomeActivity,
    private val showFilter: MutableState<Boolean>
): (ArrayList<Int>, ArrayList<Int>) -> Unit {
    override fun invoke(newSelectedPlaceIds: ArrayList<Int>, newSelectedThemeIds: ArrayList<Int>) {
        setShowFilter(showFilter, false)
        activity.mViewModel.setNewsActivitiesFilter(newSelectedPlaceIds, newSelectedThemeIds)
    }
}
