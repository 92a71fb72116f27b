/*
 * Draws a snapping vertical wheel of month entries and sizes it so that visibleCount rows fill the
 * box height. Each row's alpha, scale and tilt depend on how far its center is from the box
 * center, which is read from the list's layout info. Once scrolling stops, the row that spans the
 * center is written to currentMonthIndex and selectedMonthItem; itemHeight is also written back,
 * so callers share all three states.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import kotlin.math.roundToInt

class MonthWheelContent(
    private val monthDataList: List<Any>,
    private val visibleCount: Int,
    private val defaultMonthItem: Int,
    private val unitMap: HashMap<String, Int>?,
    private val content: @Composable (Int, Int, Any, String?) -> Unit,
    private val itemHeight: MutableState<Dp>,
    private val currentMonthIndex: MutableIntState,
    private val selectedMonthItem: MutableState<Pair<Int, Any?>>
) : @Composable BoxWithConstraintsScope.() -> Unit {
    @Composable
    override fun invoke(boxWithConstraints: BoxWithConstraintsScope) {
        val density = LocalDensity.current
        val itemCount = monthDataList.size
        val containerHeightDp = boxWithConstraints.maxHeight
        val containerHeightPx = with(density) { containerHeightDp.toPx() }
        val containerCenterY = containerHeightPx / 2f

        // Row height is recomputed on every composition, so a 300dp box with visibleCount 3 gives
        // rows of 100dp.
        itemHeight.value = containerHeightDp / visibleCount
        val itemHeightPx = containerHeightPx / visibleCount


        // The content padding centers the default item at a zero start offset. With a 300px box and
        // visibleCount 3, each item is 100px and the padding is (300 - 100) / 2 = 100.
        val state = rememberLazyListState(
            initialFirstVisibleItemIndex = defaultMonthItem,
            initialFirstVisibleItemScrollOffset = 0
        )

        // Rows read layout info through this derived state, so they recompose as the list scrolls
        // and keep their fade and selection current.
        var layoutInfo = remember {
            derivedStateOf {
                state.layoutInfo
            }
        }

        // 생성한 플링 동작을 LazyColumn에 전달
        val flingBehavior = rememberSnapFlingBehavior(lazyListState = state)
        // The snap fling behavior makes flings end on a row instead of between rows.
        LazyColumn(
            modifier = Modifier,
            state = state,
            contentPadding = PaddingValues(vertical = (containerHeightDp - itemHeight.value) / 2),
            flingBehavior = flingBehavior
        )
        {
            items(itemCount) { index ->
                val visibleItem = layoutInfo.value.visibleItemsInfo.find {
                    it.index == index
                }
                // Items fade and shrink the farther their center is from the picker center
                val alphaValue = if (visibleItem != null) {
                    // Subtracting viewportStartOffset measures the row from the top of the box,
                    // the same frame that containerCenterY uses.
                    val offset = visibleItem.offset - layoutInfo.value.viewportStartOffset
                    val itemCenter = offset + (visibleItem.size * .5f).toInt()

                    // In a 300px box the center is 150, so a row centered at 50 scores 50/150 ≈
                    // 0.33, and a row centered at 250 scores 1 - 100/150 ≈ 0.33.
                    val alpha = if (itemCenter < containerCenterY) {
                        itemCenter / containerCenterY
                    } else {
                        1 - (itemCenter - containerCenterY) / containerCenterY
                    }

                    // This keeps rows inside the box between 0.75 and 1, so the 0.33 row becomes
                    // about 0.83.
                    val adjusted = 0.75f + 0.25f * alpha
                    // Once scrolling stops, the item spanning the center becomes the selection
                    if (!state.isScrollInProgress && offset < containerCenterY && offset + visibleItem.size > containerCenterY) {

                        // In a 300px box the row at offset 100 spans 100 to 200 around center 150,
                        // so its index and data become the selection.
                        currentMonthIndex.intValue = index
                        selectedMonthItem.value = Pair(index, monthDataList[index])

                    }
                    adjusted
                } else {
                    1f
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(itemHeight.value)
                        .graphicsLayer {
                            this.alpha = alphaValue
                            val scale = alphaValue
                            scaleX = scale
                            scaleY = scale
                            // For factors from 0.75 to 1, this gives angles from 315 to 360
                            // degrees, so the centered row makes a full turn and faces forward.
                            this.rotationX = (1 + alphaValue) * 180f
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // A "month" entry holds a string resource id; if there is no map or no such
                    // entry, the unit is null.
                    val monthData = unitMap?.get("month")
                    val monthUnitStr = monthData?.let { stringResource(it) }
                    // The content lambda receives the row index, the currently selected index, the
                    // row data and the unit string.
                    this@MonthWheelContent.content(index, currentMonthIndex.intValue, this@MonthWheelContent.monthDataList[index], monthUnitStr)
                }
            }
        }
    }
}
