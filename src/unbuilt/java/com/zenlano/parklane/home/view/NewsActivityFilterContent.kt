/*
 * Composable content for the news activity filter. Each time it runs, it reads the places, the
 * selected place ids, the theme tags and the selected theme ids from their State holders. It then
 * passes them, with an apply callback, to NewsActivityFilter. Because each .value is read during
 * composition, a change to any of these states recomposes the filter with the new lists.
 */
package com.zenlano.parklane.home.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.zenlano.parklane.api.model.result.ActivityThemeCategory
import com.zenlano.parklane.api.model.result.PlaceListItem
import com.zenlano.parklane.home.ui.event.NewsActivityFilter

class NewsActivityFilterContent (
    private val  activity: HomeActivity,
    private val allPlaces: State<java.util.ArrayList<PlaceListItem>>,
    private val placeIdAry: State<java.util.ArrayList<Int>>,
    private val themeTags: State<java.util.ArrayList<ActivityThemeCategory>>,
    private val themeIdAry: State<java.util.ArrayList<Int>>,
    private val showFilter: MutableState<Boolean>
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val selectablePlaces = HomeActivity.readAllPlaces(allPlaces)
        val selectedPlaceIds = placeIdAry.value
        val selectableTags = themeTags.value
        val selectedTagIds = themeIdAry.value
        // Keyed only on activity, so the same callback object is kept across recompositions until
        // the activity reference changes.
        val onApply = remember(activity) { NewsActivityFilterCallback(activity, showFilter) }
        NewsActivityFilter(selectablePlaces, selectedPlaceIds, selectableTags, selectedTagIds, onApply)
    }
}
