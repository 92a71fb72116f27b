/*
 * Draws a vertical wheel picker whose rows shrink, fade and tilt as they move away from the dial
 * centre. Each row finds its own position through the list layout info. When scrolling is idle,
 * the row straddling the centre writes its index and value into the caller's state objects. invoke
 * needs a BoxWithConstraints scope so that the dial height is known.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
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
import java.util.HashMap

class DateWheelBoxContent(
    private val yearDataList: MutableList<Any>,
    private val visibleCount: Int,
    private val defaultYearItem: Int,
    private val unitMap: HashMap<String, Int>?,
    private val content: @Composable (Int, Int, Any, String?) -> Unit,
    private val itemHeight: MutableState<Dp>,
    private val currentYearIndex: MutableIntState,
    private val selectedYearItem: MutableState<Pair<Int, Any?>>,
) {
    @Composable
    operator fun invoke(boxWithConstraints: BoxWithConstraintsScope) {
        val density = LocalDensity.current
        val totalItems = yearDataList.size
        val dialHeightDp = boxWithConstraints.maxHeight
        val dialHeightPx = with(density) { dialHeightDp.toPx() }
        val dialCenterPx = dialHeightPx / 2
        // Row height is an equal share of the dial, e.g. 300dp over 5 visible rows gives 60dp;
        // both the padding and every row Box use it.
        itemHeight.value = dialHeightDp / visibleCount
        // The content padding centres the default row at a zero start offset, e.g. with a 300px
        // dial and 5 rows: (300 - 60) / 2 = 120.
        val listState =
            rememberLazyListState(
                initialFirstVisibleItemIndex = defaultYearItem,
                initialFirstVisibleItemScrollOffset = 0
            )
        // Reading this derived state inside each row subscribes the row to layout changes, so
        // scale and selection are recomputed while scrolling.
        val layoutInfoState = remember { derivedStateOf { listState.layoutInfo } }
        val behavior = rememberSnapFlingBehavior(lazyListState = listState)
        // Rebuilt only when these keys change; itemHeight and currentYearIndex are states read
        // inside, so their updates still reach the rows.
        val listContent: LazyListScope.() -> Unit =
            remember(
                totalItems,
                dialCenterPx,
                listState,
                yearDataList,
                unitMap,
                content
            ) {
                {
                    items(count = totalItems) { index ->
                        val itemInfo = layoutInfoState.value.visibleItemsInfo.find {
                            it.index == index
                        }
                        var scale = 1f
                        if (itemInfo != null) {
                            // Subtracting the viewport start offset measures the row from the
                            // dial's top edge, the same frame as dialCenterPx.
                            val itemOffset = itemInfo.offset - layoutInfoState.value.viewportStartOffset
                            val itemCenterPx = itemOffset + (itemInfo.size * 0.5f).toInt()
                            // 1 at the centre and 0 at either dial edge. For example, with a
                            // centre of 150px, a row centred at 90px gives 0.6.
                            val closenessToCenter = if (itemCenterPx < dialCenterPx) {
                                itemCenterPx / dialCenterPx
                            } else {
                                1 - (itemCenterPx - dialCenterPx) / dialCenterPx
                            }
                            // Scale runs from 0.75 at an edge to 1 at the centre; the 0.6 example
                            // gives 0.9.
                            scale = 0.75f + (closenessToCenter * 0.25f)
                            val isScrollIdle = listState.isScrollInProgress.not()
                            // A row is central when its span crosses the centre line, e.g. a 60px
                            // row at offset 120 covers 120 to 180 and so holds 150.
                            val isCenter = (itemOffset < dialCenterPx) &&
                                    (itemOffset + itemInfo.size > dialCenterPx)
                            // Selection is published only once scrolling stops, so values passing
                            // under the centre mid-fling are not reported.
                            if (isScrollIdle && isCenter) {
                                currentYearIndex.intValue = index
                                selectedYearItem.value = (index to yearDataList[index])
                            }
                        }
                        Box(
                            modifier =
                            Modifier
                                .fillMaxWidth()
                                .height(itemHeight.value)
                                .graphicsLayer {
                                    alpha = scale
                                    scaleX = scale
                                    scaleY = scale
                                    // The tilt follows scale: 1 gives 360 degrees, a full turn
                                    // that looks flat, and 0.75 gives 315, a 45-degree lean.
                                    rotationX = (scale + 1) * 180f
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            // The renderer gets the row index, the selected index, the row value,
                            // and the string for unitMap's year resource id, or null if the map or
                            // key is absent.
                            content(
                                index,
                                currentYearIndex.intValue,
                                yearDataList[index],
                                unitMap?.get("year")?.let { stringResource(it) }
                            )
                        }
                    }
                }
            }
        // The snap fling stops flings on a row, and the padding lets the first and last rows reach
        // the centre.
        androidx.compose.foundation.lazy.LazyColumn(
            modifier = Modifier,
            state = listState,
            contentPadding = PaddingValues(vertical = (dialHeightDp - itemHeight.value) / 2),
            flingBehavior = behavior,
            content = listContent
        )
    }
}
