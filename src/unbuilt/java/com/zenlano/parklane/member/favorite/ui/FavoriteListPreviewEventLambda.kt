/*
 * Passes each favorite-list event straight to onPreviewFavoriteListEvent and returns nothing.
 */
package com.zenlano.parklane.member.favorite.ui

import com.zenlano.parklane.member.favorite.event.FavoriteListEvent

class FavoriteListPreviewEventLambda : Function1<FavoriteListEvent, Unit> {
    override fun invoke(it: FavoriteListEvent): Unit = onPreviewFavoriteListEvent(it)
}
