/*
 * Maps a list index to the key derived from that item; out-of-range indices throw.
 */
package com.zenlano.parklane.member.favorite.ui

import com.zenlano.parklane.api.model.result.Activity

class ItemKeyLookup(
    private val key: (Activity) -> Any,
    private val items: List<Activity>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
