/*
 * Callback run with a child's layout coordinates that stores the child's measured height in shared
 * Compose state and only ever raises the stored value.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent
import kotlin.jvm.functions.Function1

private class DescriptionHeightMeasurer(private val descriptionHeightDelegate: MutableState<Float>) :
    Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        // The height comes in pixels from the bounds relative to the parent; a pass of 300 then
        // 200 leaves 300 stored.
        val bounds = coordinates.boundsInParent()
        // Keeps the tallest height measured so far
        if (bounds.height > descriptionHeightDelegate.value) descriptionHeightDelegate.value = bounds.height
    }
}
