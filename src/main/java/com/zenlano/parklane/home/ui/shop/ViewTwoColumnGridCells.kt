package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.ui.unit.Density

/**
 * Spacing is ignored; an odd width such as 721 splits into 360 and 360.
 */
internal class ViewTwoColumnGridCells : GridCells {
    // Two equal columns, each half of the available width
    override fun Density.calculateCrossAxisCellSizes(
        availableSize: Int,
        spacing: Int
    ) = arrayListOf(availableSize / 2, availableSize / 2)
}
