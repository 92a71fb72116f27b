/*
 * Renders one PlaceTagItem per theme category inside a FlowRow, shows a tag as selected when its
 * themeCategoryId is in selectedThemesId, and reports taps to onThemeSelected with that id.
 */
@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import com.zenlano.parklane.api.model.result.ActivityThemeCategory
import com.zenlano.parklane.base.ui.PlaceTagItem

class ThemeTagsContent(
    private val themes: ArrayList<ActivityThemeCategory>,
    private val selectedThemesId: ArrayList<Int>,
    private val onThemeSelected: (Int) -> Unit,
): @Composable (FlowRowScope) -> Unit{

    @Composable
    override fun invoke(flowRow: FlowRowScope) {
        // A tap changes nothing here, because the highlight comes only from selectedThemesId when
        // this is next composed.
        themes.indices.forEach { idx ->
            PlaceTagItem(name = themes[idx].themeCategoryName,
                selected = selectedThemesId.contains(themes[idx].themeCategoryId),
                onExploreTagClicked = { onThemeSelected(themes[idx].themeCategoryId) })
        }
    }
}
