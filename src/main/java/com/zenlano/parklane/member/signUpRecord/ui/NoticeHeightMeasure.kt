/*
 * Layout callback that keeps the tallest height measured so far for the notice.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent

class NoticeHeightMeasure(
    private val noticeHeight: MutableState<Float>
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        val height = coordinates.boundsInParent().height
        // Only growth is written, so the state holds the maximum. For example, heights of 120 and
        // then 80 leave 120.
        if (noticeHeight.value < height) {
            noticeHeight.value = height
        }
    }
}
