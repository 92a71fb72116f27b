package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.ui.unit.Density

/**
 * Spacing is ignored and integer division drops a pixel, e.g. 721 gives 360 and 360.
 */
internal class PlaceHolderTwoColumnGridCells : GridCells {
    // Two equal columns, each half of the available width
    override fun Density.calculateCrossAxisCellSizes(
        availableSize: Int,
        spacing: Int
    ) = arrayListOf(availableSize / 2, availableSize / 2)
}
