/*
 * Picks how many grid columns the placeholder at pos covers. For example, pos 4 gives (4 + 1) rem
 * 5 = 0, so it takes maxLineSpan, while pos 0 to 3 each take one column.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class PlaceHolderItemSpan(private val pos: Int) {
    // Every fifth placeholder spans the whole row
    operator fun invoke(scope: LazyGridItemSpanScope) = GridItemSpan(if((pos + 1).rem(5) == 0) scope.maxLineSpan else 1)
}
