/*
 * Applies a favorite add or remove to each cached copy of that item in HomeViewModel's state
 * flows, so the detail and list data carry the same collected flag. The ACTIVITY type updates the
 * activity detail and both the activity and news lists. Any other collection type updates the
 * store detail and the shop list. Each change emits a copied object or a rebuilt ArrayList rather
 * than editing the value the flow already holds.
 */
package com.zenlano.parklane.home.viewModel

import com.zenlano.parklane.api.model.result.Activity
import com.zenlano.parklane.api.model.result.ActivityInfo
import com.zenlano.parklane.api.model.result.Shop
import com.zenlano.parklane.api.model.result.StoreInfo
import com.zenlano.parklane.member.favorite.enums.CollectionType
import kotlinx.coroutines.flow.asStateFlow

internal suspend fun HomeViewModel.refreshCollectionData(collectionType: CollectionType, id: Int, isAdd: Boolean) {
    if (collectionType == CollectionType.ACTIVITY) {
        // Only a detail whose id matches is re-emitted; a null detail or a different id leaves the
        // flow untouched.
        val activityInfo = _activityInfo.asStateFlow().value
        if (activityInfo != null) {
            if (id == activityInfo.activityId) {
                _activityInfo.emit(activityInfo.copy(isCollected = isAdd))
            }
        }
        val activityList = _activities.asStateFlow().value
        if (activityList != null) {
            val mutableList = mutableListOf<Activity>().also { it.addAll(activityList) }
            // find returns the first entry with this id, and indexOf gives that entry's position,
            // so only the first matching entry is replaced.
            val activity = activityList.find { id == it.activityId }
            if (activity != null) {
                val index = activityList.indexOf(activity)
                mutableList[index] = activity.copy(isCollected = isAdd)
                _activities.emit(ArrayList(mutableList))
            }
        }
        // NEWS
        val newsActivityList = _newsActivities.asStateFlow().value
        if (newsActivityList != null) {
            val mutableList = mutableListOf<Activity>().also { it.addAll(newsActivityList) }
            val activity = newsActivityList.find { id == it.activityId }
            if (activity != null) {
                val index = newsActivityList.indexOf(activity)
                mutableList[index] = activity.copy(isCollected = isAdd)
                _newsActivities.emit(ArrayList(mutableList))
            }
        }
    } else {
        // Every non-ACTIVITY type is treated as a store; the detail matches on id, while list
        // entries match on shopId.
        val storeInfo = _storeInfo.asStateFlow().value
        if (storeInfo != null) {
            if (id == storeInfo.id) {
                _storeInfo.emit(storeInfo.copy(isCollected = isAdd))
            }
        }
        val shopList = _shopList.asStateFlow().value
        if (shopList != null) {
            val mutableList = mutableListOf<Shop>().also { it.addAll(shopList) }
            val shop = shopList.find { id == it.shopId }
            if (shop != null) {
                val index = shopList.indexOf(shop)
                mutableList[index] = shop.copy(isCollected = isAdd)
                _shopList.emit(ArrayList(mutableList))
            }
        }
    }
}
