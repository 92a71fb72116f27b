package com.zenlano.parklane.member.favorite.ui

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.ui.unit.Density

/**
 * Two equal columns, each half of the available width; spacing is not subtracted.
 */
class FavoriteListViewGridCells : GridCells {
    override fun Density.calculateCrossAxisCellSizes(
        availableSize: Int,
        spacing: Int,
    ): List<Int> {
        val column = 2
        // Integer division drops the odd pixel: availableSize 301 gives two 150px columns.
        val width = availableSize / 2
        return ArrayList<Int>().apply {
            repeat(column) { add(width) }
        }
    }
}
