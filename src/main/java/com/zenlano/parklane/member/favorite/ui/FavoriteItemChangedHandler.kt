/*
 * Turns an item id and new favorite state into an ItemFavoriteChanged event, always tagged
 * ACTIVITY, and passes it to the wrapped event sink.
 */
package com.zenlano.parklane.member.favorite.ui

import com.zenlano.parklane.member.favorite.enums.CollectionType
import com.zenlano.parklane.member.favorite.event.FavoriteListEvent

class FavoriteItemChangedHandler(
    private val action: (FavoriteListEvent) -> Unit
) : (Int, Boolean) -> Unit {
    override fun invoke(itemId: Int, favorite: Boolean) {
        action(
            FavoriteListEvent.ItemFavoriteChanged(
                itemId,
                CollectionType.ACTIVITY,
                favorite
            )
        )
    }
}
