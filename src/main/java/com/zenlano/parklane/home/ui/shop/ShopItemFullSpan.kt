package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object ShopItemFullSpan :
    Function1<LazyGridItemSpanScope, GridItemSpan> {
    override fun invoke(itemsScope: LazyGridItemSpanScope): GridItemSpan {
        // Takes the whole line, so the item always starts a row of its own.
        return GridItemSpan(itemsScope.maxLineSpan)
    }
}
