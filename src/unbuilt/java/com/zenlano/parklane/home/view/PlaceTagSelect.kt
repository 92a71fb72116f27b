/*
 * Click handler for one place tag. It reads the tag at index pos, sets the view model's place id,
 * and then hides the chooser bottom sheet. A placeId of -1 is passed as null instead of as an id.
 */
package com.zenlano.parklane.home.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zenlano.parklane.api.model.result.PlaceListItem

class PlaceTagSelect(
    private val pos: Int,
    private val activity: HomeActivity,
    private val placeTags:  State<java.util.ArrayList<PlaceListItem>>,
    private val showChooserBottomSheet: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        val placeId = HomeActivity.readPlaceTags(placeTags)[pos].placeId

        if (placeId != -1) {
            (activity.mViewModel).setPlaceId(placeId)
        } else {
            (activity.mViewModel).setPlaceId(null)
        }
        HomeActivity.setShowChooserBottomSheet(showChooserBottomSheet, false)
    }
}
