/*
 * Updates the chosen stored search record through the view model, then fetches its details by
 * type.
 */
package com.zenlano.parklane.home.view

import com.zenlano.parklane.localDB.StoreSearchRecord

class SearchRecordSelect(
    private val activity: HomeActivity
) : (StoreSearchRecord) -> Unit {
    override fun invoke(selected: StoreSearchRecord) {
        activity.mViewModel.updateRecord(selected)
        // Type 0 fetches place info and type 1 fetches shop info; any other type fetches nothing.
        when (selected.type) {
            0 -> activity.mViewModel.getPlaceInfo(selected.storeId)
            1 -> activity.mViewModel.getShopInfo(selected.storeId)
        }
    }
}
