/*
 * Zero-argument callback that sends the GotoNewsList event to the wrapped action handler each time
 * it is invoked.
 */
package com.zenlano.parklane.member.favorite.ui

import com.zenlano.parklane.member.favorite.event.FavoriteListEvent

class GotoNewsListAction(private val action: (FavoriteListEvent) -> Unit): () -> Unit {
    override fun invoke() {
        action.invoke(FavoriteListEvent.GotoNewsList)
    }
}
