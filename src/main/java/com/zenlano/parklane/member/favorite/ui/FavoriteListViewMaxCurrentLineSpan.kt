/*
 * Gives an item all cells still free in the current row, so the next item starts on a new row.
 */
package com.zenlano.parklane.member.favorite.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object FavoriteListViewMaxCurrentLineSpan : Function1<LazyGridItemSpanScope,
        GridItemSpan> {
    override fun invoke(item: LazyGridItemSpanScope): GridItemSpan =
            GridItemSpan(item.maxCurrentLineSpan)
}
