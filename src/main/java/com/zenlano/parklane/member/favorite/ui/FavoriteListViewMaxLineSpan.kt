/*
 * Makes an item span every column; if the current row is already partly filled, the item moves to
 * the next row.
 */
package com.zenlano.parklane.member.favorite.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object FavoriteListViewMaxLineSpan : Function1<LazyGridItemSpanScope, GridItemSpan> {
    override fun invoke(item: LazyGridItemSpanScope): GridItemSpan =
            GridItemSpan(item.maxLineSpan)
}
