/*
 * Builds the point history screen's lazy list from already-fetched records and paging flags. The
 * class is the list content. A call adds, in order, a header item, then an inline tab row while
 * the fixed tab layout is hidden, then a body chosen from the records' state, then a footer. The
 * header and tab items receive the same firstVisibleItemIndex and showFixTabLayout states. Tab
 * changes and the header's transfer, exchange and info actions are passed on as callbacks, not
 * handled here.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieConstants
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.PointInfo
import com.zenlano.parklane.api.model.result.PointRecord
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.member.point.enums.PointHistoryTab
import com.zenlano.parklane.util.Extension

/**
 * Implementing (LazyListScope) -> Unit lets an instance be passed directly as lazy list content.
 */
class PointHistoryListContent(
    private val pointRecords: ArrayList<PointRecord>?,
    private val pointInfo: PointInfo?,
    private val firstVisibleItemIndex: State<Int>,
    private val showFixTabLayout: MutableState<Boolean>,
    private val transferAction: () -> Unit,
    private val exchangeAction: () -> Unit,
    private val infoClickAction: () -> Unit,
    private val fixTabLayoutAlpha: State<Float>,
    private val selectedTab: PointHistoryTab,
    private val changeTabAction: (PointHistoryTab) -> Unit,
    private val isLastPage: Boolean,
    private val isSmartLoading: Boolean,
    private val loadingAnimate: LottieCompositionResult,
) : (LazyListScope) -> Unit {
    /**
     * Each call rebuilds every item from the constructor values, so new records or flags need a
     * new instance.
     */
    override fun invoke(scope: LazyListScope) = with (scope) {
        item {
            with(PointHistoryItemContent(pointInfo, firstVisibleItemIndex, showFixTabLayout, transferAction, exchangeAction, infoClickAction)) { invoke() }
        }
        // tabs
        if (!showFixTabLayout.value) {
            // The tab row is left out while showFixTabLayout is true. All later item indices then
            // shift down by one, e.g. the first record moves from index 2 to 1.
            item {
                with(TabRowItemContent(fixTabLayoutAlpha, selectedTab, changeTabAction, firstVisibleItemIndex, showFixTabLayout)) { invoke() }
            }
        }
        when {
            // Null records (still loading) add the shimmer and empty records the empty state, so the
            // list never ends at the header or tabs.
            pointRecords == null -> {
                item {
                    PointHistoryShimmer()
                }
            }
            pointRecords.isEmpty() -> {
                item {
                    PointHistoryEmptyState()
                }
            }
            else -> {
                // Records are emitted by position with no stable key, so a record's item identity
                // follows its index in pointRecords.
                items(pointRecords.size) { index ->
                    PointRecord(pointRecords[index])
                }
                item {
                    // isLastPage is checked first and wins when both flags are true. When neither
                    // is true, this footer item still exists but draws nothing.
                    when {
                        isLastPage -> {
                            Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 32.dp, bottom = 200.dp + Extension.navigationBarHeight),
                                text = stringResource(R.string.no_more_record),
                                style = Extension.h9(NotoSansLight),
                                color = colorResource(R.color.neutral_40),
                                textAlign = TextAlign.Center,
                            )
                        }
                        isSmartLoading -> {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 32.dp, bottom = 88.dp + Extension.navigationBarHeight),
                                contentAlignment = Alignment.Center,
                            ) {
                                // IterateForever keeps the animation looping for as long as this
                                // footer stays composed.
                                LottieAnimation(
                                    composition = loadingAnimate.value,
                                    iterations = LottieConstants.IterateForever,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
