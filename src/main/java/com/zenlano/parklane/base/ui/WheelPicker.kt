/*
 * Renders a wheel picker: cancel and confirm labels sit above a list that snaps items to its
 * middle. The data is padded with empty slots at both ends so the first and last items can reach
 * the middle. The list opens with the chosen item centered, and each visible row is scaled, faded
 * and tilted by its distance from the middle. Once scrolling stops, the row spanning the middle
 * becomes currentIndex, which the confirm label hands back and which content receives to style the
 * selection.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension
import kotlin.math.roundToInt

/**
 * content gets the padded-list index of the row, the padded-list index of the current selection
 * and the row's value. selectIndex is an index into data, and visibleCount sets how many slots
 * share the wheel's height.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun <T> WheelPicker(
    data: Array<T>,
    modifier: Modifier,
    selectIndex: Int,
    visibleCount: Int,
    content: @Composable (Int, Int, T) -> Unit,
    cancelAction: () -> Unit,
    confirmAction: (T) -> Unit
) {
    ConstraintLayout(
        modifier = modifier.background(colorResource(id = R.color.background_gray))
    ) {
        val (cancelBtn, confirmBtn, div, wheel, shade) = createRefs()

        var selectedItem by remember { mutableStateOf(Pair(selectIndex, data[selectIndex])) }
        // itemHeight starts at zero and is written once the wheel knows its height; the shade band
        // reads it too.
        var itemHeight by remember { mutableStateOf(0.dp) }
        var currentIndex by remember { mutableIntStateOf(selectIndex) }
        // Data framed by two empty slots on each side
        val list: MutableList<T?> = mutableListOf(null, null, null, null)
        // For data a, b, c the list becomes null, null, a, b, c, null, null, so data[i] sits at
        // list index i + 2.
        list.addAll(2, data.toList())

        Text(
            text = stringResource(id = R.string.confirm),
            style = Extension.h8(NotoSans),
            color = colorResource(id = R.color.neutral), modifier = Modifier
                .constrainAs(confirmBtn) {
                    top.linkTo(parent.top, 16.dp)
                    end.linkTo(parent.end, 20.dp)
                }
                .clickable {
                    // currentIndex indexes the padded list, so this returns the value under the
                    // middle slot.
                    confirmAction(list[currentIndex] as T)
                })
        Text(
            text = stringResource(id = R.string.cancel),
            style = Extension.h8(NotoSans),
            color = colorResource(id = R.color.neutral), modifier = Modifier
                .constrainAs(cancelBtn) {
                    top.linkTo(parent.top, 16.dp)
                    start.linkTo(parent.start, 20.dp)
                }
                .clickable {
                    cancelAction()
                })

        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .constrainAs(div) {
                top.linkTo(confirmBtn.bottom, 16.dp)
                centerHorizontallyTo(parent)
            })

        BoxWithConstraints(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .background(colorResource(id = R.color.background_gray_dark))
                .constrainAs(wheel) {
                    top.linkTo(div.bottom)
                    bottom.linkTo(parent.bottom)
                    centerHorizontallyTo(parent)
                    height = Dimension.fillToConstraints
                    width = Dimension.fillToConstraints
                },
            propagateMinConstraints = true
        ) {
            val density = LocalDensity.current
            val itemCount = list.size
            val totalHeightInPx = with(density) { maxHeight.toPx() }
            val centerY = totalHeightInPx / 2

            // With a 500 px wheel and visibleCount 5, each slot is 100 px and centerY is 250 px.
            itemHeight = maxHeight / visibleCount
            val itemHeightInPx: Float = totalHeightInPx / visibleCount

            // selectIndex + 2 is the chosen item in the padded list. The offset is minus the gap
            // from the viewport top to a centered slot: (100 - 500) / 2 = -200, which aims to
            // place that item's middle at 250 px.
            val listState = rememberLazyListState(
                initialFirstVisibleItemIndex = selectIndex + 2,
                initialFirstVisibleItemScrollOffset = ((itemHeightInPx - totalHeightInPx) / 2).roundToInt(),
            )
            // Each row reads layoutInfo through this derived state, so rows recompose as the
            // visible layout changes while scrolling.
            val layoutInfo = remember {
                derivedStateOf { listState.layoutInfo }
            }
            val snapBehavior = rememberSnapFlingBehavior(listState)

            LazyColumn(
                state = listState,
                flingBehavior = snapBehavior
            ) {
                items(itemCount) {
                    var currentItemTotalOffset: Float
                    val layoutItemInfo = layoutInfo.value.visibleItemsInfo.find { itemInfo ->
                        itemInfo.index == it
                    }
                    // Items shrink and fade the farther they are from the center
                    var itemScale = 1f

                    if (layoutItemInfo != null) {
                        currentItemTotalOffset =
                            layoutItemInfo.offset + (layoutItemInfo.size * 0.5f).toInt().toFloat()
                        // The factor rises linearly from 0 at the top edge to 1 at the middle and
                        // falls back to 0 at the bottom, so scale spans 0.75 to 1. A row centered
                        // at 150 px gives 150 / 250 = 0.6 and a scale of 0.9.
                        itemScale =
                            (0.75f + (if (currentItemTotalOffset < centerY) currentItemTotalOffset / centerY
                            else (1 - ((currentItemTotalOffset - centerY) / centerY))) * 0.25f)

                        // Selection changes only while the list is at rest after the snap settles.
                        // It goes to the row whose top is above the middle line and whose bottom
                        // is below it.
                        if (!listState.isScrollInProgress && layoutItemInfo.offset < centerY) {
                            if (layoutItemInfo.size + layoutItemInfo.offset > centerY) {
                                currentIndex = it
                                selectedItem = Pair(it, list[it] as T)
                            }
                        }
                    }

                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(itemHeight)
                            .graphicsLayer {
                                alpha = itemScale
                                scaleX = itemScale
                                scaleY = itemScale
                                // At scale 1 this is a 360-degree turn, leaving the row face-on;
                                // at 0.9 the row tilts to 342 degrees.
                                rotationX = (1 + itemScale) * 180
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // Padding slots reach content as null through the unchecked cast, at the
                        // first two and last two indices.
                        content(it, currentIndex, list[it] as T)
                    }
                }
            }
        }

        // Drawn after the wheel so it sits on top. It is linked to the same top and bottom
        // anchors, so it is centered over the wheel, and at itemHeight tall it covers the middle
        // slot.
        Box(modifier = Modifier
            .padding(horizontal = 20.dp)
            .height(itemHeight)
            .fillMaxWidth()
            .background(colorResource(id = R.color.black_20), RoundedCornerShape(8.dp))
            .constrainAs(shade) {
                top.linkTo(div.bottom)
                bottom.linkTo(parent.bottom)
                centerHorizontallyTo(parent)
                width = Dimension.fillToConstraints
            })
    }
}
