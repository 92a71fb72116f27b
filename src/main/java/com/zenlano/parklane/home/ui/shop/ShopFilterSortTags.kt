/*
 * Composable tag row that emits one PlaceTagItem per sort type into a FlowRow, in array order. The
 * item equal to selectedSortType is marked selected, and a tap reports that type through
 * onSortTypeSelected.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import com.zenlano.parklane.base.ui.PlaceTagItem
import com.zenlano.parklane.home.enums.shop.ShopSortType

class ShopFilterSortTags(
    val sortTypes: Array<ShopSortType>,
    val selectedSortType: ShopSortType,
    val onSortTypeSelected: (ShopSortType) -> Unit
) {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun FlowRowScope.invoke() {
        sortTypes.indices.forEach { pos ->
            PlaceTagItem(
                name = sortTypes[pos].typeName,
                selected = selectedSortType == sortTypes[pos],
                onExploreTagClicked = { onSortTypeSelected(sortTypes[pos]) }
            )
        }
    }
}
