/*
 * A layout callback that stores the element's width within its parent, in whole pixels, in
 * imgWidth. Readers of that state see every new measurement.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent

internal class ShopItemViewImageWidthListener(
    private val imgWidth: MutableState<Int>
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        val rect = coordinates.boundsInParent()
        // The fraction is dropped, so 99.9px becomes 99.
        imgWidth.value = rect.width.toInt()
    }
}
