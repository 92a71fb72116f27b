/*
 * Composable FlowRow content that draws one PlaceTagItem per theme, in list order, marking it
 * selected when its tagCode is in selectedThemesId. A click on a tag passes that theme's tagCode
 * to onThemeSelected, which decides what changes in the selection.
 */
package com.zenlano.parklane.coupon.ui

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import com.zenlano.parklane.api.model.result.PerkTag
import com.zenlano.parklane.base.ui.PlaceTagItem

@OptIn(ExperimentalLayoutApi::class)
class ThemeTagsContent(
    private val themes: ArrayList<PerkTag>,
    private val selectedThemesId: ArrayList<String>,
    private val onThemeSelected: (String) -> Unit,
    ) : @Composable (FlowRowScope) -> Unit {

    @Composable
    override fun invoke(flowRow: FlowRowScope) {
        // An empty themes list renders no tags; each pass gets its own pos, so every click lambda
        // reports its own theme's tagCode.
        for (pos in 0 until themes.size) {
            PlaceTagItem(
                name = themes[pos].tagName,
                selected = selectedThemesId.contains(themes[pos].tagCode),
                onExploreTagClicked = { onThemeSelected(themes[pos].tagCode) }
            )
        }
    }
}
