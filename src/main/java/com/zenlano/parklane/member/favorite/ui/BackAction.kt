/*
 * Wraps a FavoriteListEvent callback as a no-argument function that always sends
 * FavoriteListEvent.Back.
 */
package com.zenlano.parklane.member.favorite.ui

import com.zenlano.parklane.member.favorite.event.FavoriteListEvent

class BackAction(
    private val action: (FavoriteListEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        action(FavoriteListEvent.Back)
    }
}
