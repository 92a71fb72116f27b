/*
 * Layout-coordinates callback that writes the element's width in its parent, in pixels, into
 * btnWidth each time it runs.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent

class BtnWidthMeasure(private val btnWidth: MutableState<Int>): Function1<LayoutCoordinates, Unit>{
    override fun invoke(coordinates: LayoutCoordinates){
        val rect = coordinates.boundsInParent()
        // toInt truncates toward zero, so a width of 120.7 is stored as 120.
        btnWidth.value = rect.width.toInt()
    }
}
