/*
 * Applies a filter choice by closing the filter and passing the selected place and theme ids to
 * the activity's view model.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.runtime.MutableState

class FilterApplyHandler(
    val activity: CouponListActivity, val showFilter: MutableState<Boolean>
) : Function2<List<Int>, List<String>, Unit> {

    override fun invoke(newSelectedPlaceIds: List<Int>, newSelectedThemeIds: List<String>) {
        showFilter.value = false
        // Both casts throw unless the incoming lists really are ArrayLists.
        activity.mViewModel.setFilterCondition(
            newSelectedPlaceIds as ArrayList<Int>, newSelectedThemeIds as ArrayList<String>
        )
    }

}
