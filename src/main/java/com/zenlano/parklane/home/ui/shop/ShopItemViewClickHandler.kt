/*
 * Wraps a no-argument click callback as an Offset tap handler, ignoring where the tap landed.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.geometry.Offset

internal class ShopItemViewClickHandler(
    private val onItemClicked: () -> Unit
) : (Offset) -> Unit {

    override fun invoke(offset: Offset) {
        onItemClicked()
    }
}
