/*
 * Sends a GotoStore event to the stored handler when invoked.
 */
package com.zenlano.parklane.member.favorite.ui

import com.zenlano.parklane.api.model.result.Shop
import com.zenlano.parklane.member.favorite.event.FavoriteListEvent

class FavoriteListViewGotoStoreLambda(
    val action: (FavoriteListEvent) -> Unit,
    val shop: Shop) : Function1<Shop, Unit> {
    /**
     * Ignores its argument and always uses the shop captured at construction.
     */
    override fun invoke(it: Shop): Unit = action(FavoriteListEvent.GotoStore(shop))
}
