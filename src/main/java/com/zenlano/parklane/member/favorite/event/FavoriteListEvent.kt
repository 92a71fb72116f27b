/*
 * Defines a closed set of favorite-list events: cases without data are singleton objects, and the
 * rest are data classes carrying a URL, a shop, an activity or item details.
 */
package com.zenlano.parklane.member.favorite.event

import com.zenlano.parklane.api.model.result.Activity
import com.zenlano.parklane.api.model.result.Shop
import com.zenlano.parklane.member.favorite.enums.CollectionType

sealed class FavoriteListEvent {
    object Back : FavoriteListEvent()
    data class OpenWebView(val url: String) : FavoriteListEvent()
    data class GotoStore(val store: Shop) : FavoriteListEvent()
    data class GotoNews(val activity: Activity) : FavoriteListEvent()
    object GotoStoreList : FavoriteListEvent()
    object GotoNewsList : FavoriteListEvent()
    /**
     * Carries the item's id, its collection type and its new collected state.
     */
    data class ItemFavoriteChanged(val id: Int, val type: CollectionType, val isCollect: Boolean) : FavoriteListEvent()
    object LoadMore : FavoriteListEvent()
}
