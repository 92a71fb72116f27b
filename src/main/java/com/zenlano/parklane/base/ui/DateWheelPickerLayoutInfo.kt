/*
 * Returns the given list state's layout info, read afresh on each invoke call.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState

class DateWheelPickerLayoutInfo(private val listState: LazyListState) {
    operator fun invoke(): LazyListLayoutInfo = listState.layoutInfo
}
