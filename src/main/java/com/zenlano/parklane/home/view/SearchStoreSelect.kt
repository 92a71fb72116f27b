/*
 * Passes a picked shop's id, name and type to the view model's record check, then fetches its
 * details by type.
 */
package com.zenlano.parklane.home.view

import com.zenlano.parklane.api.model.result.Shop

class SearchStoreSelect(
    private val activity: HomeActivity
) : (Shop) -> Unit {
    override fun invoke(shop: Shop) {
        activity.mViewModel.checkRecordExisted(shop.shopId, shop.shopName, shop.shopType)
        // Type 0 fetches place info and type 1 fetches shop info; other types fetch nothing.
        when (shop.shopType) {
            0 -> activity.mViewModel.getPlaceInfo(shop.shopId)
            1 -> activity.mViewModel.getShopInfo(shop.shopId)
        }
    }
}
