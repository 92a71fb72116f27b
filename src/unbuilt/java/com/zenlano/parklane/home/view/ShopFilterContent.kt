/*
 * Builds the shop filter content. It reads the sort type, shop categories, business types and
 * their selected ids from State and passes them to ShopFilter with three callbacks. One callback
 * raises the location-permission dialog flag, one asks the activity for the user's location, and
 * one applies the filter and closes it. Reading each .value here makes these states trigger
 * recomposition.
 */
package com.zenlano.parklane.home.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.zenlano.parklane.api.model.result.BusinessType
import com.zenlano.parklane.api.model.result.ShopCategory
import com.zenlano.parklane.home.enums.shop.ShopSortType
import com.zenlano.parklane.home.ui.shop.ShopFilter

class ShopFilterContent (
    private val activity: HomeActivity,
    private val userLocation: State<String>,
    private val shopSortType: State<ShopSortType?>,
    private val shopCategories: State<java.util.ArrayList<ShopCategory>>,
    private val selectedShopCategoryIds: State<java.util.ArrayList<Int>>,
    private val businessTypes: State<java.util.ArrayList<BusinessType>>,
    private val selectedBusinessTypeIds: State<java.util.ArrayList<Int>>,
    private val showRequestLocationPermissionDialog : MutableState<Boolean>,
    private val showShopFilter: MutableState<Boolean>
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val sortTypes = ShopSortType.values()
        // A null stored sort type falls back to ShopSortType.DEFAULT, so ShopFilter always
        // receives a non-null selection.
        val selectedSortType = HomeActivity.readShopSortType(shopSortType) ?: ShopSortType.DEFAULT
        val availableShopCategories = shopCategories.value
        val selectedCategoryIds = selectedShopCategoryIds.value
        val availableBusinessTypes = businessTypes.value
        val selectedTypeIds = selectedBusinessTypeIds.value
        // With no keys, the instance created on first composition is reused for as long as this
        // composable stays in the composition.
        val onNeedLocationPermission = remember { LocationPermissionDialogShow(showRequestLocationPermissionDialog) }
        val onRequestCurrentLocation = remember(activity) { UserLocationRequest(activity) }
        // Keyed on the userLocation State object rather than its value. ShopFilterApply reads
        // .value only when invoked, so it uses the location current at apply time.
        val onApply = remember(activity, userLocation) { ShopFilterApply(activity, showShopFilter, userLocation) }
        ShopFilter(sortTypes, selectedSortType, availableShopCategories, selectedCategoryIds,
            availableBusinessTypes, selectedTypeIds, onNeedLocationPermission, onRequestCurrentLocation, onApply)
    }
}
