/*
 * Returns null for any item, so the grid keeps its default keys.
 */
package com.zenlano.parklane.member.favorite.ui

object FavoriteListViewNullKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
