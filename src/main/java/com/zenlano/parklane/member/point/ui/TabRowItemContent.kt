/*
 * Draws the tab row as a lazy-list item that fades out as the fixed tab layout fades in. It sets
 * the shared showFixTabLayout flag once the list scrolls past index 0. Selecting a tab calls
 * changeTabAction with that tab.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

import com.zenlano.parklane.member.point.enums.PointHistoryTab

class TabRowItemContent(
    val fixTabLayoutAlpha: State<Float>,
    val selectedTab: PointHistoryTab,
    val changeTabAction: (PointHistoryTab) -> Unit,
    val firstVisibleItemIndex: State<Int>,
    val showFixTabLayout: MutableState<Boolean>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        //첫 항목을 지나 스크롤되면 고정 탭 레이아웃을 표시
        if(firstVisibleItemIndex.value >= 1) {
            // This only ever sets true; PointHistoryItemContent clears the flag again at index 0.
            showFixTabLayout.value = true
        }

        TabLayout(
            modifier = Modifier
                .padding(top = 24.dp)
                .graphicsLayer {
                    // For example, a fixTabLayoutAlpha of 0.3 draws this row at 0.7. Reading the
                    // state inside the layer block updates alpha without recomposing.
                    alpha = 1f - fixTabLayoutAlpha.value
                },
            selectedTab = selectedTab,
            onTabSelected = { tab -> changeTabAction(tab) }
        )
    }
}
