/*
 * Turns a three-argument favorite-toggle callback into an ItemFavoriteChanged event for a single
 * event handler.
 */
package com.zenlano.parklane.member.favorite.ui

import com.zenlano.parklane.member.favorite.enums.CollectionType
import com.zenlano.parklane.member.favorite.event.FavoriteListEvent

class FavoriteListViewItemChangedLambda(
    val action: (FavoriteListEvent) -> Unit) :
        Function3<Int, CollectionType, Boolean, Unit> {
    /**
     * Copies all three arguments into the event unchanged and in the same order.
     */
    override fun invoke(
        id: Int,
        collectionType: CollectionType,
        isFavorite: Boolean
    ): Unit = action(FavoriteListEvent.ItemFavoriteChanged(id, collectionType, isFavorite)
    )
}
