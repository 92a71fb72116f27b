/*
 * Renders one PlaceTagItem per place inside a FlowRow, shows a tag as selected when its placeId is
 * in selectedPlacesId, and reports taps to onPlaceSelected with that id.
 */
@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import com.zenlano.parklane.api.model.result.PlaceListItem
import com.zenlano.parklane.base.ui.PlaceTagItem

class PlaceTagsContent(
    private val places: ArrayList<PlaceListItem>,
    private val selectedPlacesId: ArrayList<Int>,
    private val onPlaceSelected: (Int) -> Unit
): @Composable (FlowRowScope) -> Unit {

    @Composable
    override fun invoke(flowRow: FlowRowScope) {
        // A tap changes nothing here, because the highlight comes only from selectedPlacesId when
        // this is next composed.
        places.indices.forEach { idx ->
             PlaceTagItem(name = places[idx].placeName,
                selected = selectedPlacesId.contains(places[idx].placeId),
                onExploreTagClicked = { onPlaceSelected(places[idx].placeId) })
        }
    }
}
