package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object ShopItemFullSpan :
    Function1<LazyGridItemSpanScope, GridItemSpan> {
    override fun invoke(itemsScope: LazyGridItemSpanScope): GridItemSpan {
        // Takes only what is left of the current line, so the item may not start a new row.
        return GridItemSpan(itemsScope.maxCurrentLineSpan)
    }
}
