/*
 * Composable FlowRow content that draws one PlaceTagItem per place, in list order, marking it
 * selected when its placeId is in selectedPlacesId. A click on a tag passes that place's id to
 * onPlaceSelected, which decides what changes in the selection.
 */
package com.zenlano.parklane.coupon.ui

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import com.zenlano.parklane.api.model.result.PlaceListItem
import com.zenlano.parklane.base.ui.PlaceTagItem

@OptIn(ExperimentalLayoutApi::class)
class PlaceTagsContent(
    private val places: ArrayList<PlaceListItem>,
    private val selectedPlacesId: ArrayList<Int>,
    private val onPlaceSelected: (Int) -> Unit,
    ) : @Composable (FlowRowScope) -> Unit {

    @Composable
    override fun invoke(flowRow: FlowRowScope) {
        // An empty places list renders no tags; each pass gets its own pos, so every click lambda
        // reports its own item's id.
        for (pos in 0 until places.size) {
            PlaceTagItem(
                name = places[pos].placeName,
                selected = selectedPlacesId.contains(places[pos].placeId),
                onExploreTagClicked = { onPlaceSelected(places[pos].placeId) }
            )
        }
    }
}
