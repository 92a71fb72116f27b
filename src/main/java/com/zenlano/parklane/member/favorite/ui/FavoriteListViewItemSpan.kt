/*
 * Turns an item-based span function into the index-based form a lazy grid asks for, looking up
 * each item in items.
 */
package com.zenlano.parklane.member.favorite.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class FavoriteListViewItemSpan(
    val span: Function2<LazyGridItemSpanScope, Any, GridItemSpan>,
    val items: List<Any>,
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int
    ): GridItemSpan = span(scope, items.get(index))
}
