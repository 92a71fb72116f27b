package com.zenlano.parklane.event.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent

// Keeps the largest height the notice has been laid out with
fun NoticeHeightMeasure(noticeHeight: MutableState<Float>) = { it: LayoutCoordinates ->
    val measuredHeight = it.boundsInParent().height
    val currentHeight = noticeHeight.value
    if (currentHeight < measuredHeight) {
        // Height only grows, so a relayout at a smaller size never shrinks the stored value.
        noticeHeight.value = measuredHeight
    }
}
