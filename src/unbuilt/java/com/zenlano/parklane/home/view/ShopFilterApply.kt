/*
 * Apply handler for the shop filter. It first hides the filter by setting showShopFilter to false.
 * It then passes the chosen sort type, category ids and business type ids to the view model's
 * setShopFilter, along with userLocation.value as it stands at the moment of the call.
 */
package com.zenlano.parklane.home.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zenlano.parklane.home.enums.shop.ShopSortType

class ShopFilterApply (
    private val  activity: HomeActivity,
    private val showShopFilter: MutableState<Boolean>,
    private val userLocation: State<String>
): (ShopSortType, List<Int>, List<Int>) -> Unit {
    override fun invoke(
        newSortType: ShopSortType,
        newSelectedCategoryIds: List<Int>,
        newSelectedTypeIds: List<Int>
    ) {
        HomeActivity.setShowShopFilter(showShopFilter, false)
        (activity.mViewModel).setShopFilter(newSortType, newSelectedCategoryIds as ArrayList<Int>, newSelectedTypeIds as ArrayList<Int>, userLocation.value)
    }
}
