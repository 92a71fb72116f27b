/*
 * Function object that returns the list state's layout info as it stands at each call.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState

class LayoutInfoProvider (
    private val listState: LazyListState
): () -> LazyListLayoutInfo {
    override fun invoke(): LazyListLayoutInfo {
        return listState.layoutInfo
    }

}
