/*
 * Gives the footer a span covering whatever columns are still free on the current grid line.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal object PlaceHolderFooterSpan {
    operator fun invoke(scope: LazyGridItemSpanScope) = GridItemSpan(scope.maxCurrentLineSpan)
}
