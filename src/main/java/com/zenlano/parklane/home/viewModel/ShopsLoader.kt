/*
 * Loads one page of shops: it clears the list for page 1, marks loading, reads the current sort,
 * category, business-type and search filters from the view model, then collects the request into a
 * ShopsCollector for that page.
 */
package com.zenlano.parklane.home.viewModel

import com.zenlano.parklane.home.enums.shop.ShopSortType
import kotlinx.coroutines.flow.asStateFlow

class ShopsLoader(
    private val page: Int,
    private val viewModel: HomeViewModel,
    private val location: String?,
    private val pageSize: Int
) {
    suspend fun load() {
        // Clearing here makes the collector replace the list instead of appending to old results.
        if (page == 1) {
            viewModel._shopList.emit(null)
        }
        location?.let { viewModel.setUserLocationString(it) }
        viewModel._isShopContentLoading.emit(true)
        val selectedSortType = viewModel._shopSortType.asStateFlow().value ?: ShopSortType.DEFAULT
        val selectedCategoryIds = viewModel._selectedShopCategoryIds.asStateFlow().value
        val selectedBusinessTypeIds = viewModel._selectedBusinessTypeIds.asStateFlow().value
        val searchText = viewModel._searchText.asStateFlow().value
        val userLocation = location ?: viewModel.userLocation.value
        viewModel.getShopsFlow(selectedSortType.code, selectedCategoryIds, selectedBusinessTypeIds, searchText, userLocation, page, pageSize).collect(
            ShopsCollector(viewModel, page)
        )
    }

}
