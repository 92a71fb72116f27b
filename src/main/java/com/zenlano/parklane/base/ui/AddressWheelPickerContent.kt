/*
 * Renders a vertical wheel picker of district names inside a BoxWithConstraints. The box height
 * divided by visibleCount sets each row's height. A snapping LazyColumn shows one blank leading
 * row, then one row per district. Each row reads the list's layout info to decide whether it sits
 * on the centre line and which row is nearest below that line. While snapped, it writes that row
 * into the shared current-index and selected-pair states. The caller's content lambda draws every
 * row from the current index, the row index and the district name.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.zenlano.parklane.api.model.result.District
import kotlin.math.roundToInt

/**
 * Implements a composable function type, so an instance can be passed directly as
 * BoxWithConstraints content; the three state holders come from the caller and are written here.
 */
internal class AddressWheelPickerContent(
    private val districtDataList: List<District>,
    private val visibleCount: Int,
    private val defaultDistrictItem: Int,
    private val content: @Composable (Int, Int, String) -> Unit,
    private val itemHeightState: MutableState<Dp>,
    private val currentDistrictIndexState: MutableIntState,
    private val selectedDistrictItemState: MutableState<Pair<Int, District>>
) : @Composable (BoxWithConstraintsScope) -> Unit {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override operator fun invoke(
            boxScope: BoxWithConstraintsScope
    ) {

        val density = LocalDensity.current

        /*
        * 1. Item count
        * 2. Set half Offset to set the first one item in the center
        * */
        val itemSize = districtDataList.size
        // Half the box height in pixels, which is the y position of the wheel's centre line.
        val paddingOffset = with(density) { (boxScope.maxHeight.toPx()) / 2 }

        // Shared so that each row's Box below takes the same height; for example, a 300 dp box
        // with visibleCount 5 gives 60 dp rows.
        itemHeightState.value = with(boxScope) { maxHeight / visibleCount }
        val itemHeight = with(density) { boxScope.maxHeight.toPx() / visibleCount }

        val lazyListState = rememberLazyListState(
                defaultDistrictItem,
                (itemHeight - paddingOffset * 2).div(2).roundToInt()
        )
        val layoutInfo by remember {
            derivedStateOf {
                lazyListState.layoutInfo
            }
        }
        // Flings settle on item boundaries rather than stopping between rows.
        val flingBehavior = androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior(lazyListState = lazyListState)

        // The row count is itemSize + 1 and each key is the row index, so row i shows
        // districtDataList[i - 1] and row 0 stays blank.
        val districtListBuilder: LazyListScope.() -> Unit =
                remember(itemSize, paddingOffset, lazyListState, districtDataList, content) {
                    {

                        /*
                        * Add an empty item to offset the item position
                        * */
                        itemsIndexed(
                                items = IntArray(itemSize + 1).toList(),
                                key = { index, _ -> index }
                        ) { index, _ ->

                            val isSnapped = remember(layoutInfo, index) {
                                derivedStateOf {
                                    // A row counts as snapped when its centre lies within 100 px
                                    // of the centre line; for example, offset 200 and size 100
                                    // against a paddingOffset of 250 gives a distance of 0.
                                    layoutInfo.visibleItemsInfo.any { value ->
                                        value.index == index &&
                                                kotlin.math.abs(paddingOffset - (value.offset + value.size / 2)) < 100
                                    }
                                }
                            }
                            val selectedItemIndexState = remember(layoutInfo, index, itemSize) {
                                derivedStateOf {
                                    // Picks the visible row whose centre is nearest at or below
                                    // the centre line; the blank row 0 yields no candidate, and
                                    // row i maps to districtDataList[i - 1].
                                    layoutInfo.visibleItemsInfo.asSequence()
                                        .filter { item ->
                                            item.index <= itemSize &&
                                                    (item.offset + item.size / 2) >= paddingOffset
                                        }
                                        .sortedBy {
                                            // With the centre line at 250 and row centres at 200
                                            // and 300, only the 300 row passes the filter, so it
                                            // is chosen.
                                            it.offset + it.size / 2
                                        }.firstOrNull()?.index?.takeIf { it > 0 }
                                }
                            }
                            // Writes happen only from a row that is inside the snap window, and
                            // only when a non-blank row was found.
                            if (isSnapped.value) {
                                selectedItemIndexState.value?.let {
                                    currentDistrictIndexState.intValue = it
                                    // Here it is between 1 and itemSize, so it - 1 is a valid list
                                    // index.
                                    selectedDistrictItemState.value = Pair(it, districtDataList[it - 1])
                                }
                            }

                            Box(modifier = Modifier.height(itemHeightState.value)) {
                                // Row 0 has no district and is passed an empty name.
                                content(currentDistrictIndexState.intValue, index, (districtDataList.getOrNull(index - 1)?.districtName) ?: "")
                            }

                        }
                    }
                }

        LazyColumn(
                modifier = Modifier,
                state = lazyListState,
                flingBehavior = flingBehavior,
                content = districtListBuilder
        )
    }

}
