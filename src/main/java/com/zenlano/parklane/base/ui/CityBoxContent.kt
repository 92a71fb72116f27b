/*
 * Renders two scroll-wheel pickers, one for cities and one for districts, as composable lambdas
 * that run inside a BoxWithConstraints. Each lays out its list in a LazyColumn with snap flinging,
 * fades, scales and tilts every visible row by how far its centre is from the box centre, and
 * calls the supplied content lambda per row. Once scrolling stops, the row that spans the box
 * centre is written back to the caller's index state and selected-item state. Those MutableState
 * objects are owned by the caller, which reads the selection from them.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.zenlano.parklane.api.model.result.CityDistrict
import com.zenlano.parklane.api.model.result.District
import kotlin.math.roundToInt

/**
 * Picker for the city list. It is invoked as a lambda with the BoxWithConstraints scope, so
 * maxHeight is the picker's full height; visibleCount is how many rows share that height and
 * defaultCityItem is the first index shown.
 */
class CityBoxContent(
    private val cityDataList: List<CityDistrict?>,
    private val visibleCount: Int,
    private val defaultCityItem: Int,
    private val content: @Composable (Int, Int, String?) -> Unit,
    private val itemHeight: MutableState<Dp>,
    private val currentCityIndex: MutableIntState,
    private val selectedCityItem: MutableState<Pair<Int, CityDistrict?>>,
) : @Composable (BoxWithConstraintsScope) -> Unit {

    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        val density = LocalDensity.current
        val cityListSize = cityDataList.size
        val boxScopeHeight = with(density) { scope.maxHeight.toPx() }
        // Pixel y of the picker's midline, the reference point for both the fading and the
        // selection below.
        val boxScopeCenterY = boxScopeHeight / 2

        // Row height is the box height split evenly, for example 300.dp with visibleCount 3 gives
        // 100.dp. It is written to the caller's shared state, which every row then reads for its
        // height.
        itemHeight.value = scope.maxHeight / visibleCount
        val paddedHeight = (boxScopeHeight / visibleCount).toFloat()
        // For a 300px box with visibleCount 3 this is (100 - 300) / 2 = -100, passed as the
        // initial scroll offset alongside the default index.
        val paddingVertical = ((paddedHeight - boxScopeHeight) / 2).roundToInt()
        val listState = rememberLazyListState(defaultCityItem, paddingVertical)
        // Reading layoutInfo through derivedStateOf lets each row re-read the visible item
        // positions as the list scrolls. Rows not found in visibleItemsInfo keep alpha and scale
        // at 1.
        val layoutInfo by remember { derivedStateOf { listState.layoutInfo } }
        val flingBehavior = rememberSnapFlingBehavior(listState)

        LazyColumn(
            modifier = Modifier,
            state = listState,
            flingBehavior = flingBehavior
        ) {
            items(cityListSize) { index ->
                // add alpha and y scale according to its y coordinate
                var alpha = 1f
                var scaleY = 1f

                layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }?.apply {
                    // calculate scrollProgress from the distance to the picker center
                    val itemCenterY = (offset + (size * 0.5f).toInt()).toFloat()

                    // Gives 1 when the row centre sits on the midline and falls linearly to 0 at
                    // the top or bottom edge. With a centre of 150, a row centred at 50 gives 50 /
                    // 150 ≈ 0.33.
                    val scrollProgress = if (itemCenterY < boxScopeCenterY)
                        (itemCenterY / boxScopeCenterY)
                    else
                        1 - (itemCenterY - boxScopeCenterY) / boxScopeCenterY

                    // update alpha & YScale
                    alpha = 0.75f + (scrollProgress * 0.25f)
                    // The 0.33 progress above becomes 0.75 + 0.0833 ≈ 0.83, so edge rows never
                    // drop below 0.75 opacity or height.
                    scaleY = alpha

                    // select the item crossing the center once scrolling stops
                    if (!listState.isScrollInProgress && offset < boxScopeCenterY && offset + size > boxScopeCenterY) {
                        // The two offset checks mean the row's top is above the midline and its
                        // bottom is below it, so only the row crossing the centre is picked. The
                        // isScrollInProgress check waits until the snap fling has settled.
                        currentCityIndex.intValue = index
                        selectedCityItem.value = index to cityDataList[index]
                    }
                }

                // draw item content with scaling
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(itemHeight.value)
                        .graphicsLayer {
                            this.alpha = alpha
                            scaleX = alpha
                            this.scaleY = scaleY
                            // At alpha 1 this is 360 degrees, a full turn that draws the row flat.
                            // At 0.75 it is 315, tilting rows near the edges.
                            rotationX = (1 + alpha) * 180
                        }
                    ,
                    contentAlignment = Alignment.Center,
                ) {
                    // The lambda receives this row's index, the currently selected index (so it
                    // can style the selected row) and the city name, which is null for a null list
                    // entry.
                    content(index, currentCityIndex.intValue, cityDataList[index]?.cityName)
                }
            }
        }
    }
}

/**
 * Same wheel picker for districts, using one shared factor for alpha, both scales and rotation. It
 * reads itemHeight but never assigns it, so its row height comes from whoever last set that state.
 */
class DistrictBoxContent(
    private val districtDataList: List<District?>,
    private val visibleCount: Int,
    private val defaultDistrictItem: Int,
    private val content: @Composable (Int, Int, String?) -> Unit,
    private val itemHeight: MutableState<Dp>,
    private val currentDistrictIndex: MutableIntState,
    private val selectedDistrictItem: MutableState<Pair<Int, District?>>,
) : @Composable (BoxWithConstraintsScope) -> Unit {

    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        val density = LocalDensity.current
        val districtListSize = districtDataList.size
        val boxScopeHeight = with(density) { scope.maxHeight.toPx() }
        val boxScopeCenterY = boxScopeHeight / 2

        // Same split as the city picker, used here only to derive the initial scroll offset.
        val paddedHeight = boxScopeHeight / visibleCount
        val paddingVertical = ((paddedHeight - boxScopeHeight) / 2).roundToInt()
        val listState = rememberLazyListState(defaultDistrictItem, paddingVertical)
        val layoutInfo by remember { derivedStateOf { listState.layoutInfo } }
        val flingBehavior = rememberSnapFlingBehavior(listState)

        LazyColumn(
            modifier = Modifier,
            state = listState,
            flingBehavior = flingBehavior
        ) {
            items(districtListSize) { index ->
                // alpha, scale and rotation all follow the distance to the picker center
                var currentAdjust = 1f

                layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }?.apply {
                    val itemCenterY = (offset + (size * 0.5f).toInt()).toFloat()

                    val scrollProgress = if (itemCenterY < boxScopeCenterY)
                        (itemCenterY / boxScopeCenterY)
                    else
                        1 - (itemCenterY - boxScopeCenterY) / boxScopeCenterY

                    // Ranges from 0.75 at the edges to 1 at the centre, as in the city picker.
                    currentAdjust = 0.75f + (scrollProgress * 0.25f)

                    // select the item crossing the center once scrolling stops
                    if (!listState.isScrollInProgress && offset < boxScopeCenterY && offset + size > boxScopeCenterY) {
                        currentDistrictIndex.intValue = index
                        selectedDistrictItem.value = index to districtDataList[index]
                    }
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(itemHeight.value)
                        .graphicsLayer {
                            alpha = currentAdjust
                            scaleX = currentAdjust
                            scaleY = currentAdjust
                            rotationX = (1 + currentAdjust) * 180
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    // The district name is passed the same way as the city name, and is null when
                    // the list entry is null.
                    content(index, currentDistrictIndex.intValue, districtDataList[index]?.districtName)
                }
            }
        }
    }
}
