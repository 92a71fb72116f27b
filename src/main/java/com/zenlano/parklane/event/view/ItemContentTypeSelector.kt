/*
 * Maps a lazy-list index to a content type by applying the given function to that index's session.
 */
package com.zenlano.parklane.event.view

import com.zenlano.parklane.api.model.result.SessionInfo

internal class ItemContentTypeSelector(
    private val contentType: (SessionInfo) -> Any?,
    private val items: List<SessionInfo>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
