/*
 * Writes each measured layout height, in pixels, into a shared float state, the kind of state
 * CardAnimation derives its offsets from.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates

class CardHeightMeasurer(private val cardHeight: MutableFloatState) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        cardHeight.floatValue = coordinates.size.height.toFloat()
    }
}
