/*
 * Gives the top bar a span of all columns still free on the current line, which is the full width
 * when it comes first.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal object PlaceHolderTopBarSpan {
    operator fun invoke(scope: LazyGridItemSpanScope) = GridItemSpan(scope.maxCurrentLineSpan)
}
