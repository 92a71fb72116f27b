/*
 * Layout callback that writes the measured height of an element into shared float state.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent

class DescriptionHeightMeasure(
    private val descriptionHeight: MutableFloatState
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        // boundsInParent gives the height in pixels; each call overwrites the last value, so a
        // shrinking height is recorded too.
        val bounds = coordinates.boundsInParent()
        descriptionHeight.floatValue = bounds.height
    }
}
