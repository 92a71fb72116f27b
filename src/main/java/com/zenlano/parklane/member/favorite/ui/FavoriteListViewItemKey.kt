/*
 * Maps a grid index to its item's key; out-of-range indices throw.
 */
package com.zenlano.parklane.member.favorite.ui

class FavoriteListViewItemKey(
    val key: Function1<Any, Any>,
    val items: List<Any>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items.get(index))
}
