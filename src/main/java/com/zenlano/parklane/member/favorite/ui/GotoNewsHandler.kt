/*
 * Produces a no-argument click callback that sends a GotoNews event carrying the activity fixed at
 * construction to the event sink.
 */
package com.zenlano.parklane.member.favorite.ui

import com.zenlano.parklane.api.model.result.Activity
import com.zenlano.parklane.member.favorite.event.FavoriteListEvent

class GotoNewsHandler(
    private val action: (FavoriteListEvent) -> Unit,
    private val activity: Activity
) : () -> Unit {
    override fun invoke() {
        action(FavoriteListEvent.GotoNews(activity))
    }
}
