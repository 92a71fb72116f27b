/*
 * Draws three ShimmerRecordItem placeholders one after another inside the calling lazy list item.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zenlano.parklane.base.ui.ShimmerRecordItem

@Composable
fun LazyItemScope.PointHistoryShimmer() {
    repeat(3) {
        ShimmerRecordItem()
    }
}
