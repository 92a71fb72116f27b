/*
 * Gives every shop exactly one cell in the grid, whatever the scope reports, so shops fill rows
 * side by side.
 */
package com.zenlano.parklane.member.favorite.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import com.zenlano.parklane.api.model.result.Shop

object FavoriteListViewSpanLambda : Function2<LazyGridItemSpanScope, Shop, GridItemSpan> {
    override fun invoke(scope: LazyGridItemSpanScope, it: Shop): GridItemSpan = GridItemSpan(1)
}
