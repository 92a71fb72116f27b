/*
 * Layout callback that writes the node's height, in pixels within its parent's coordinate space,
 * into a shared float state.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent

internal class DescriptionHeightMeasurer(
    private val descriptionHeight: MutableFloatState
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Overwrites on every call, so the state follows the latest height whether it grew or
        // shrank.
        descriptionHeight.floatValue = coordinates.boundsInParent().height
    }
}
