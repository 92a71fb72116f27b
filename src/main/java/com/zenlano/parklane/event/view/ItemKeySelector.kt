/*
 * Maps a lazy-list index to an item key by applying the key function to that index's session.
 */
package com.zenlano.parklane.event.view

import com.zenlano.parklane.api.model.result.SessionInfo

internal class ItemKeySelector(
    private val key: (SessionInfo) -> Any,
    private val items: List<SessionInfo>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(items[index])
}
