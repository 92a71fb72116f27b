/*
 * Purchase history screen in a ConstraintLayout. A shadow image and the top bar are pinned to the
 * top, a lazy list of records hangs below the bar, and a time-range filter at the bottom opens a
 * bottom sheet. Paging is driven by the list state: nearing the end asks the caller for more. The
 * caller's isLastPage and isSmartLoading flags decide whether that request goes out and which
 * footer the list shows. The only local state is the sheet's visibility; records and range come
 * from the caller, and every change returns through callbacks.
 */
package com.zenlano.parklane.member.consumption.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.TransactionRecord
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.ui.swipeLazyColumn.OnBottomReached
import com.zenlano.parklane.member.point.ui.CenterOnBackIconConstraint
import com.zenlano.parklane.member.point.ui.DurationSelectedHandler
import com.zenlano.parklane.member.point.ui.EndLinkedToTitleConstraint
import com.zenlano.parklane.member.point.ui.PointHistoryFooterConstraint
import com.zenlano.parklane.member.point.ui.PointHistoryTopBarLink
import com.zenlano.parklane.member.point.ui.TimeFilter
import com.zenlano.parklane.member.point.ui.TimeFilterBottomSheet
import com.zenlano.parklane.member.point.ui.TopStartLinkedConstraint
import com.zenlano.parklane.member.point.ui.TopToParentConstraint
import com.zenlano.parklane.util.Extension

/**
 * Purchase history: a top bar (back, title, scan invoice), the records of the chosen range with a
 * footer that loads more, and the range filter. A null list is still loading.
 */
@Composable
fun ConsumptionHistory(
    isLastPage: Boolean,
    isSmartLoading: Boolean,
    transactionRecords: ArrayList<TransactionRecord>?,
    duration: Pair<String, String>?,
    onDelete: () -> Unit,
    onReload: () -> Unit,
    onDurationSelected: (Pair<String, String>) -> Unit,
    loadMore: () -> Unit
) {
    // Remembered so the scroll position survives recomposition when a page is appended. The
    // bottom-reached check below observes this same state.
    val listState = rememberLazyListState()
    // No new page while one is loading or after the last page.
    listState.OnBottomReached(buffer = 3) {
        if (!isLastPage && !isSmartLoading) loadMore()
    }
    // The loading animation is loaded once here. Its value is read only by the footer, while
    // isSmartLoading is true.
    val loading = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_primary))
    // Controls the range sheet's visibility. Tapping the filter bar sets it true and the sheet's
    // close action sets it false. It is also handed to DurationSelectedHandler together with
    // onDurationSelected.
    val showTimeFilter = remember { mutableStateOf(false) }

    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        // The shadow and the top bar both use TopToParentConstraint, and the bar is composed
        // later, so it draws over the shadow. The list is linked below the bar, and the filter is
        // placed by PointHistoryFooterConstraint.
        val (topShadow, topBar, list, timeFilter) = createRefs()

        Image(
            painter = painterResource(id = R.drawable.img_bg_shadow_b),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().constrainAs(topShadow, TopToParentConstraint),
            contentScale = ContentScale.Crop
        )

        // Nested layout for the bar. The status-bar padding comes after constrainAs, so it pushes
        // the bar's contents below the system status bar while the bar itself stays anchored at
        // the top.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(topBar, TopToParentConstraint)
                .padding(top = Extension.statusBarHeight)
        ) {
            val (ivBack, tvTitle, tvScan) = createRefs()
            // Tapping the back arrow calls onDelete.
            Image(
                painter = painterResource(R.drawable.icon_24_arrow_left_grey),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(ivBack, TopStartLinkedConstraint)
                    .padding(8.dp)
                    .clickable(onClick = onDelete),
            )
            Text(
                text = stringResource(R.string.consumption_record),
                modifier = Modifier.constrainAs(tvTitle, CenterOnBackIconConstraint(ivBack)),
                style = Extension.h8(NotoSans),
                color = colorResource(R.color.neutral),
            )
            // EndLinkedToTitleConstraint places this text relative to the title, and its tap calls
            // onReload.
            Text(
                text = stringResource(R.string.scan_invoice),
                modifier = Modifier
                    .constrainAs(tvScan, EndLinkedToTitleConstraint(tvTitle))
                    .clickable(onClick = onReload),
                style = Extension.h9(NotoSans),
                color = colorResource(R.color.neutral_80),
            )
        }

        // This list uses listState, so the paging check above sees its scroll position.
        LazyColumn(state = listState, modifier = Modifier.constrainAs(list, PointHistoryTopBarLink(topBar))) {
            when {
                // A null list is still loading, so nothing is emitted, not even the footer.
                transactionRecords == null -> Unit
                // An empty list is a loaded result with no records. A single centred message
                // replaces the rows and no footer item is added, so the no-more text never appears
                // here.
                transactionRecords.isEmpty() -> item {
                    Text(
                        modifier = Modifier.fillMaxWidth().padding(top = 100.dp),
                        text = stringResource(R.string.no_consumption_records),
                        style = Extension.h9(NotoSans),
                        color = colorResource(R.color.neutral_60),
                        textAlign = TextAlign.Center,
                    )
                }
                else -> {
                    // index == lastIndex tells each row whether it is the last. With 3 records,
                    // only index 2 gets true.
                    items(transactionRecords.size) { index ->
                        ConsumptionRecord(index == transactionRecords.lastIndex, transactionRecords[index])
                    }
                    // The footer always follows the rows. The large bottom paddings, 200dp when
                    // finished and 88dp while loading, each plus the navigation bar height, add
                    // blank space after the last row.
                    item {
                        // isLastPage is checked first, so when both flags are true the no-more
                        // text wins over the animation. When neither is true, the footer item is
                        // empty.
                        if (isLastPage) {
                            Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 32.dp, bottom = 200.dp + Extension.navigationBarHeight),
                                text = stringResource(R.string.no_more_record),
                                style = Extension.h9(NotoSansLight),
                                color = colorResource(R.color.neutral_40),
                                textAlign = TextAlign.Center,
                            )
                        } else if (isSmartLoading) {
                            // The Box centres the looping animation across the full width while
                            // the next page loads.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 32.dp, bottom = 88.dp + Extension.navigationBarHeight),
                                contentAlignment = Alignment.Center,
                            ) {
                                LottieAnimation(composition = loading.value, iterations = LottieConstants.IterateForever)
                            }
                        }
                    }
                }
            }
        }

        // Shows the caller's range, null included. A tap only opens the sheet; the range changes
        // only through the sheet's confirm action.
        TimeFilter(
            modifier = Modifier
                .padding(bottom = Extension.navigationBarHeight)
                .constrainAs(timeFilter, PointHistoryFooterConstraint)
                .clickable { showTimeFilter.value = true },
            dateRange = duration
        )

        // When duration is null, the sheet starts from Extension.getNowDateAndSixMonthAgo using
        // the same yyyy/MM/dd pattern as format, so the two patterns must stay equal. Confirmation
        // goes through DurationSelectedHandler with the callback and the visibility state.
        TimeFilterBottomSheet(
            visible = showTimeFilter.value,
            format = "yyyy/MM/dd",
            duration = duration ?: Extension.getNowDateAndSixMonthAgo("yyyy/MM/dd"),
            closeAction = { showTimeFilter.value = false },
            confirmAction = DurationSelectedHandler(onDurationSelected, showTimeFilter)
        )
    }
}
