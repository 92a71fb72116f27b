/*
 * Shows two scroll wheels side by side, one filled from yearData and one from monthData, with
 * cancel and confirm labels above them and a rounded bar behind the center row. Each list gets
 * visibleCount - 1 null slots at both ends, so the center row's index is always
 * firstVisibleItemIndex + visibleCount - 1. When a wheel stops scrolling, a LaunchedEffect stores
 * that center index in pagerState1 or pagerState2. The confirm label reads both indices to build
 * the two strings it passes to confirmAction. The row height measured inside the wheels is written
 * to containerHeight, which sizes the highlight bar.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension.h8
import kotlinx.coroutines.flow.collectLatest

/**
 * The first value of each Pair is a starting index into the unpadded list, and the second is the
 * entries. unitMap can map "year" and "month" to string resource ids whose text is appended to
 * each shown entry. content draws one row and gets the row height and half the wheel height in
 * whole dp, the entry (null for a padding slot) and its display text.
 */
@Composable
fun <T> DateWheelPicker(
    yearData: Pair<Int, ArrayList<T>>,
    monthData: Pair<Int, ArrayList<T>>,
    unitMap: HashMap<String, Int>? = null,
    modifier: Modifier,
    visibleCount: Int,
    content: @Composable (maxHeight: Int, dividerSize: Int, data: T, value: String) -> Unit,
    cancelAction: () -> Unit,
    confirmAction: (value1: String, value2: String) -> Unit
) {
    ConstraintLayout(
        modifier = modifier
            .background(color = colorResource(R.color.background_gray))
    ) {
        // In order, the refs are the cancel label, the confirm label, wheel1 (the 1dp spacer),
        // wheel2 (the Row holding both wheels) and box (the highlight bar).
        val (cancel, confirm, wheel1, wheel2, box) = createRefs()

        // containerHeight starts at 0.dp, so the highlight bar has no height until a wheel has
        // been measured. Both wheels write the same value to it.
        var containerHeight by remember {
            mutableStateOf(0.dp)
        }

        // visibleCount - 1 empty slots before and after the items let the first and last entries
        // reach the center row
        val contentList1 = yearData.second.toMutableList()

        // The padding slots are null cast to T. Rows for them show an empty string.
        contentList1.addAll(0, MutableList(visibleCount - 1) { null as T })
        contentList1.addAll(MutableList(visibleCount - 1) { null as T })

        // Shifts the caller's index past the leading empty slots: with visibleCount 3,
        // yearData.first = 0 selects list index 2, the first real year.
        val initialPage1 = yearData.first + visibleCount - 1

        var pagerState1 = remember {
            mutableIntStateOf(initialPage1)
        }

        var currentWheelItem1 = remember {
            // Pairs the center index with its entry, and is refreshed each time the year wheel
            // comes to rest.
            mutableStateOf<Pair<Int, T>>(Pair(initialPage1, contentList1[initialPage1]))
        }

        val contentList2 = monthData.second.toMutableList()

        contentList2.addAll(0, MutableList(visibleCount - 1) { null as T })
        contentList2.addAll(MutableList(visibleCount - 1) { null as T })

        // Uses the same shift past the leading null slots as initialPage1.
        val initialPage2 = monthData.first + visibleCount - 1

        var pagerState2 = remember {
            mutableIntStateOf(initialPage2)
        }

        var currentWheelItem2 = remember {
            mutableStateOf<Pair<Int, T>>(Pair(initialPage2, contentList2[initialPage2]))
        }


        Text(
            text = stringResource(R.string.confirm),
            modifier = Modifier
                .constrainAs(confirm) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
                .clickable {
                    // The indices are read at tap time, so they reflect the last settled position.
                    // Entries go through string templates without the unit suffix that the rows
                    // display.
                    confirmAction(
                        "${contentList1[pagerState1.intValue]}",
                        "${contentList2[pagerState2.intValue]}"
                    )
                },
            style = h8(
                NotoSans
            ),
            color = colorResource(R.color.neutral)
        )

        Text(
            text = stringResource(R.string.cancel),
            modifier = Modifier
                .constrainAs(cancel) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .clickable {
                    cancelAction()
                },
            style = h8(
                NotoSans
            ),
            color = colorResource(R.color.neutral)
        )

        // This 1dp spacer under the confirm label acts as the wheel1 anchor for both the wheels
        // Row and the highlight bar.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .constrainAs(wheel1) {
                    top.linkTo(confirm.bottom)
                }
            )


        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 0.dp)
                .constrainAs(wheel2) {
                    top.linkTo(wheel1.bottom)
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {               
            // The list always holds 2 * (visibleCount - 1) padding slots, so the wheel is drawn
            // only when there is at least one real entry.
            if (contentList1.size > 2 * (visibleCount - 1)) {
                // weight(1f) gives each drawn wheel an equal share of the Row width.
                BoxWithConstraints(
                    modifier = Modifier.fillMaxHeight().weight(1f),
                    propagateMinConstraints = true
                ) {
                    // The wheel shows the selected row with visibleCount - 1 rows above and below it
                    val itemHeight = maxHeight / (visibleCount * 2 - 1)
                    // For example, with maxHeight 250dp and visibleCount 3, itemHeight is 250 / 5
                    // = 50dp and dividerSize is 125dp.
                    val dividerSize = maxHeight / 2
                    // This is written while the wheel is laid out, and the highlight bar then
                    // takes the height of one row.
                    containerHeight = itemHeight
                    // The start index works out to yearData.first, which puts initialPage1 in the
                    // center row. coerceAtLeast(0) keeps the index from going negative.
                    val listState1 = rememberLazyListState(
                        initialFirstVisibleItemIndex = (initialPage1 - visibleCount + 1).coerceAtLeast(0)
                    )

                    LazyColumn(
                        state = listState1,
                        flingBehavior = rememberSnapFlingBehavior(lazyListState = listState1),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        items(contentList1.size) { index ->
                            val data = contentList1[index]
                            // The unit is looked up for every row. It falls back to an empty
                            // string when unitMap is null or has no "year" key.
                            val unit = unitMap?.get("year")?.let { stringResource(it) } ?: ""
                            val value = if (data == null) "" else "$data$unit"

                            // Sizes are passed as whole dp, with any fraction dropped. Each row is
                            // one itemHeight tall, so the center row follows the first visible index.
                            Box(modifier = Modifier.height(itemHeight), contentAlignment = Alignment.Center) {
                                content(itemHeight.value.toInt(), dividerSize.value.toInt(), data, value)
                            }
                        }

                    }

                    LaunchedEffect(listState1) {
                        // snapshotFlow emits the current value first, which is false before any
                        // scroll, so the state is also set once right after the wheel appears.
                        // collectLatest drops the handling of a stale value when a new scroll
                        // state arrives.
                        snapshotFlow { listState1.isScrollInProgress }
                            .collectLatest { isScrolling ->
                                if (!isScrolling) {
                                    // With visibleCount 3 and first visible index 4, the center
                                    // index is 6. That is entry 4 of the caller's list, after the
                                    // two leading null slots.
                                    pagerState1.intValue =
                                        listState1.firstVisibleItemIndex + visibleCount - 1

                                    val newIndex = pagerState1.intValue
                                    currentWheelItem1.value =
                                        Pair(newIndex, contentList1.get(newIndex))
                                }
                            }
                    }
                }
            }

            // The month wheel works the same way as the year wheel, using contentList2, listState2
            // and pagerState2.
            if (contentList2.size > 2 * (visibleCount - 1)) {
                BoxWithConstraints(
                    modifier = Modifier.fillMaxHeight().weight(1f),
                    propagateMinConstraints = true
                ) {
                    val itemHeight = maxHeight / (visibleCount * 2 - 1)
                    val dividerSize = maxHeight / 2
                    containerHeight = itemHeight
                    val listState2 = rememberLazyListState(
                        initialFirstVisibleItemIndex = (initialPage2 - visibleCount + 1).coerceAtLeast(0)
                    )

                    LazyColumn(
                        state = listState2,
                        flingBehavior = rememberSnapFlingBehavior(lazyListState = listState2),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        items(contentList2.size) { index ->
                            val data = contentList2[index]
                            // The unit comes from the "month" key and is empty when the key or the
                            // map is missing.
                            val unit = unitMap?.get("month")?.let { stringResource(it) } ?: ""
                            val value = if (data == null) "" else "$data$unit"

                            Box(modifier = Modifier.height(itemHeight), contentAlignment = Alignment.Center) {
                                content(itemHeight.value.toInt(), dividerSize.value.toInt(), data, value)
                            }
                        }

                    }

                    LaunchedEffect(listState2) {
                        snapshotFlow { listState2.isScrollInProgress }
                            .collectLatest { isScrolling ->
                                if (!isScrolling) {
                                    // The same centering rule as the year wheel applies: with
                                    // visibleCount 3, first visible index 0 gives center index 2,
                                    // the first real month.
                                    pagerState2.intValue =
                                        listState2.firstVisibleItemIndex + visibleCount - 1

                                    val newIndex = pagerState2.intValue
                                    currentWheelItem2.value =
                                        Pair(newIndex, contentList2.get(newIndex))
                                }
                            }
                    }
                }
            }
        }

        // The bar is placed after the Row, so it is drawn over the wheel rows. Its height follows
        // containerHeight, which is one row tall once measured.
        Box(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 0.dp)
                .height(containerHeight)
                .fillMaxWidth()
                .background(
                    color = colorResource(R.color.black_20),
                    shape = RoundedCornerShape(8.dp)
                )
                .constrainAs(box) {
                    // Linking both top and bottom centers the bar between the spacer and the
                    // parent's bottom, where the center row sits when the wheels fill that space.
                    top.linkTo(wheel1.bottom)
                    bottom.linkTo(parent.bottom)
                }
        )
    }
}
