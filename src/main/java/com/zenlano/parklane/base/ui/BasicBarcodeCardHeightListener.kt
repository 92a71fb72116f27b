/*
 * Records a measured layout's pixel height in shared float state whenever the layout callback
 * runs.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates

class BasicBarcodeCardHeightListener(
    private val cardHeight: MutableFloatState,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        cardHeight.floatValue = coordinates.size.height.toFloat()
    }
}
