/*
 * Fills a lazy list with the rows of a city picker wheel. Each row is scaled, faded and tilted by
 * how far its center sits from the picker's center line. Once scrolling has stopped, the row that
 * straddles that line is written into the shared city index and the selected pair. The row content
 * lambda receives its own index, the selected index and the city name.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp

import com.zenlano.parklane.api.model.result.CityDistrict

class CityWheelItems(
    private val size: Int,
    private val pickerCenterYPx: Float,
    private val listState: LazyListState,
    private val cityDataList:List<CityDistrict>,
    private val layoutInfo: State<LazyListLayoutInfo>,
    private val currentCityIndex: MutableIntState,
    private val selectedCityItem: MutableState<Pair<Int, CityDistrict>?>,
    private val itemHeight: MutableState<Dp>,
    private val content: @Composable (currentIndex: Int, selectedIndex: Int, name: String?) -> Unit
): (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Emits size rows, and each row indexes cityDataList, so size must not exceed that list's
        // length or the lookups throw.
        lazyColumn.items(size) { currentIndex ->
            val info = layoutInfo.value.visibleItemsInfo.find { it.index == currentIndex }
            val afterScale: Float
            if (info != null) {
                val itemCenterY = info.offset + (info.size * 0.5f).toInt()
                // Above the center line, scale rises linearly from 0.75 at the top edge to 1.0 at
                // the center; with pickerCenterYPx 300, a center at 150 gives progress 0.5 and
                // scale 0.875.
                afterScale = if (itemCenterY.toFloat() < pickerCenterYPx) {
                    val progress = itemCenterY.toFloat() / pickerCenterYPx
                    0.75f + progress * 0.25f
                } else {
                    // Below the center line, scale drops 0.25 per picker-center distance, so a
                    // center at 450 also gives 0.875 and one at 600 gives 0.75.
                    val progress = (itemCenterY.toFloat() - pickerCenterYPx) / pickerCenterYPx
                    1.00f - progress * 0.25f
                }

                // Once scrolling stops, the item spanning the picker center becomes the selection
                if (!listState.isScrollInProgress && info.offset < pickerCenterYPx && info.offset + info.size > pickerCenterYPx) {
                    // These states are written during composition, so the content call below sees
                    // this row as selected in the same pass.
                    currentCityIndex.intValue = currentIndex
                    selectedCityItem.value = currentIndex to cityDataList[currentIndex]
                }
            } else {
                // Rows with no visible layout info are drawn at full size.
                afterScale = 1.0f
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(itemHeight.value)
                    .graphicsLayer {
                        alpha = afterScale
                        scaleX = afterScale
                        scaleY = afterScale
                        // A scale of 1.0 gives rotationX 360, a full turn that looks flat; 0.875
                        // gives 337.5 degrees, which tilts the row.
                        rotationX = (1 + afterScale) * 180
                    },
                contentAlignment = Alignment.Center
            ) {
                content(currentIndex, currentCityIndex.intValue, cityDataList[currentIndex]?.cityName)
            }

        }
    }
}
