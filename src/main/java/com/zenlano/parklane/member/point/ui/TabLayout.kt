/*
 * Draws a three-tab row for filtering point history and reports the picked tab to the caller. The
 * selected index is held in local remembered state, seeded once from selectedTab. Each click
 * updates that state, which sets the indicator position, the font and the text color, and then
 * passes the matching enum value to onTabSelected.
 */
package com.zenlano.parklane.member.point.ui

import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.DisabledInteractionSource
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.member.point.enums.PointHistoryTab
import com.zenlano.parklane.util.Extension

@Composable
fun TabLayout(
    modifier: Modifier,
    selectedTab:PointHistoryTab,
    @ColorRes color:Int? = null,
    onTabSelected: (PointHistoryTab) -> Unit
){
    // The order of this list fixes each tab's index, and both selectedIndex and tabPositions are
    // indexed against it.
    val tabs = arrayListOf(PointHistoryTab.All,PointHistoryTab.Accumulated,PointHistoryTab.DeductOrExpired)
    // remember has no key, so a later change to selectedTab does not move the selection; only
    // clicks change it.
    var selectedIndex by remember { mutableIntStateOf(tabs.indexOf(selectedTab)) }
    // One instance is shared by all three Tab composables in the row.
    val interactionSource = remember { DisabledInteractionSource() }

    // When color is null the container falls back to R.color.transparent, and the empty divider
    // lambda draws no divider line under the row.
    TabRow(
        selectedTabIndex = selectedIndex,
        modifier = modifier,
        containerColor = colorResource(color ?: R.color.transparent),
        indicator = { tabPositions ->
            // ✅ 선택된 탭에만 indicator 적용
            TabRowDefaults.SecondaryIndicator(
                modifier = Extension.tabIndicator(Modifier,tabPositions[selectedIndex]), // ✅ Indicator 적용
                height = 1.dp, // ✅ 밑줄 높이
                color = colorResource(R.color.brand_brown) // ✅ 밑줄 색상
            )
        },
        divider = {},
    ) {
        tabs.forEachIndexed { idx, item ->
            val style = Extension.h9(if (selectedIndex == idx)NotoSans else NotoSansLight)

            // The click updates selectedIndex before notifying the caller, so the indicator and
            // the text styling switch to the clicked tab.
            Tab(
                selected = (idx == selectedIndex),
                onClick = {
                    selectedIndex = idx
                    onTabSelected(tabs[idx])
                },
                modifier = Modifier.background(colorResource(R.color.transparent)),
                text = {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The selected tab uses NotoSans and neutral, the others NotoSansLight and
                        // neutral_60; this color is set here because both tab content colors are
                        // transparent.
                        Text(
                            text = item.typeName,
                            modifier = Modifier.padding(top = 14.dp, bottom = 8.dp),
                            color = colorResource(if(idx == selectedIndex) R.color.neutral else R.color.neutral_60),
                            style = style
                        )
                    }
                },
                selectedContentColor = colorResource(R.color.transparent),
                unselectedContentColor = colorResource(R.color.transparent),
                interactionSource = interactionSource
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun TabLayoutPreview() {
    // color is omitted, so the preview shows the transparent fallback over the preview background.
    TabLayout(
        modifier = Modifier,
        selectedTab = PointHistoryTab.All,
        onTabSelected = {

        }
    )
}
