/*
 * Maps a list index to the content type of that item; an out-of-range index throws.
 */
package com.zenlano.parklane.member.favorite.ui

import com.zenlano.parklane.api.model.result.Activity

class ItemContentTypeLookup(
    private val contentType: (Activity) -> Any?,
    private val items: List<Activity>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
