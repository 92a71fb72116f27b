/*
 * Composable tag row that emits one PlaceTagItem per BusinessType into a FlowRow. An item is
 * selected when its businessTypeId is in selectedTypeId, and a tap reports that id through
 * onTypeSelected.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import com.zenlano.parklane.api.model.result.BusinessType
import com.zenlano.parklane.base.ui.PlaceTagItem

class ShopFilterTypeTags(
    val types: ArrayList<BusinessType>,
    val selectedTypeId: ArrayList<Int>,
    val onTypeSelected: (Int) -> Unit
) {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun FlowRowScope.invoke() {
        types.indices.forEach { pos ->
            PlaceTagItem(
                name = types[pos].businessTypeName,
                selected = selectedTypeId.contains(types[pos].businessTypeId),
                onExploreTagClicked = { onTypeSelected(types[pos].businessTypeId) }
            )
        }
    }
}
