/*
 * Maps a grid index to its item's content type; indices outside items throw.
 */
package com.zenlano.parklane.member.favorite.ui

class FavoriteListViewItemContentType(
    val contentType: Function1<Any, Any?>,
    val items: List<Any>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items.get(index))
}
