/*
 * Emits one PlaceTagItem per place in a FlowRow and marks as selected each item whose name equals
 * the current placeName state. Each item's click handler is a PlaceTagSelect bound to the item's
 * index, so the place is looked up by its position in placeTags at click time.
 */
package com.zenlano.parklane.home.view

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.zenlano.parklane.api.model.result.PlaceListItem
import com.zenlano.parklane.base.ui.PlaceTagItem

class PlaceTagRow(
    private val placeTags:  State<java.util.ArrayList<PlaceListItem>>,
    private val activity: HomeActivity,
    private val placeName: State<String?>,
    private val showChooserBottomSheet: MutableState<Boolean>
): @Composable FlowRowScope.() -> Unit {
    @Composable
    override fun FlowRowScope.invoke() {
        val totalPlaceTags = HomeActivity.readPlaceTags(placeTags).size
        // An empty list gives the range 0..-1, so nothing is emitted. With three places, i runs 0,
        // 1 and 2.
        for (i in 0..totalPlaceTags - 1) {
            val placeName = placeTags.value[i].placeName
            // The local placeName shadows the field, so the qualified this@PlaceTagRow is needed
            // to read the selected name from state.
            val selected = placeName == this@PlaceTagRow.placeName.value
            val onSelected = remember(placeTags, i, activity) {
                PlaceTagSelect(i, activity, placeTags, showChooserBottomSheet)
            }
            PlaceTagItem(name = placeName, selected = selected, onClick = onSelected)
        }
    }
}
