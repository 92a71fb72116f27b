/*
 * Wraps a FavoriteListEvent callback as a no-argument function that always sends
 * FavoriteListEvent.GotoStoreList.
 */
package com.zenlano.parklane.member.favorite.ui

import com.zenlano.parklane.member.favorite.event.FavoriteListEvent

class GotoStoreAction(
    private val action: (FavoriteListEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        action(FavoriteListEvent.GotoStoreList)
    }
}
