/*
 * Calls loadMore each time the list scrolls so that its last visible item comes within buffer
 * items of the end.
 */
package com.zenlano.parklane.base.ui.swipeLazyColumn

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow

@Composable
fun LazyListState.OnBottomReached(
    buffer: Int = 0,
    loadMore: () -> Unit
) {
    require(buffer >= 0)
    val shouldLoadMore = remember {
        derivedStateOf {
            if (layoutInfo.visibleItemsInfo.size <= 1) false
            else {
                val lastVisibleItem = layoutInfo.visibleItemsInfo.last()
                // With 20 items and buffer 2, indices 18 and 19 trigger the call.
                lastVisibleItem.index >= layoutInfo.totalItemsCount - buffer
            }
        }
    }
    LaunchedEffect(shouldLoadMore) {
        // snapshotFlow emits only when the value changes, so each arrival at the end triggers the
        // call once.
        snapshotFlow { shouldLoadMore.value }.collect {
            if (it) loadMore()
        }
    }
}
