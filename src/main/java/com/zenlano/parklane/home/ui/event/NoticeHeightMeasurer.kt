/*
 * Layout callback that records the notice's height within its parent, storing a new value only
 * when it is larger than the stored one.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent

internal class NoticeHeightMeasurer(
    private val noticeHeight: MutableState<Float>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val newHeight = coordinates.boundsInParent().height
        // Keep the tallest height measured so far
        if (noticeHeight.value < newHeight) {
            // For example, heights of 120, 80 and 150 leave 150 stored, and the drop to 80 is
            // ignored.
            noticeHeight.value = newHeight
        }
    }
}
