/*
 * A layout callback that writes the element's width within its parent into dotWidth. Code that
 * reads that state then sees each new measured width.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent

internal class ShopItemViewDotWidthListener(private val dotWidth: MutableState<Int>) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val rect = coordinates.boundsInParent()
        // toInt truncates the fraction, so a width of 12.7px is stored as 12.
        dotWidth.value = rect.width.toInt()
    }
}
