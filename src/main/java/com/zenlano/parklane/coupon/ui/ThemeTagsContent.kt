package com.zenlano.parklane.coupon.ui

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import com.zenlano.parklane.api.model.result.PerkTag
import com.zenlano.parklane.base.ui.PlaceTagItem

/**
 * Reuses PlaceTagItem for themes and shows tagName. An empty list renders nothing.
 */
class ThemeTagsContent(
    private val themes: ArrayList<PerkTag>,
    private val selectedThemesId: ArrayList<String>,
    private val onThemeSelected: (String) -> Unit,
    ) : @Composable FlowRowScope.() -> Unit {

    @Composable
    override fun invoke(p1: FlowRowScope) {
        for (pos in 0 until themes.size) {
            PlaceTagItem(
                placeName = themes[pos].tagName,
                isSelected = selectedThemesId.contains(themes[pos].tagCode),
                onClick = { onThemeSelected(themes[pos].tagCode) }
            )
        }
    }
}
