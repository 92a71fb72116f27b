/*
 * Builds a LazyColumn placed under the top bar inside a ConstraintLayout scope. A first item
 * stacks PointBalance, PointMemberInfo, PointTopInfo and a TabLayout whose opacity follows
 * fixTabLayoutAlpha; each point record then adds a sticky date header and a row of its own. While
 * isLastPage is false, a 100 dp loading slot follows the last record, or stands alone when there
 * are no records. That slot shows a looping Lottie animation while isSmartLoading is true. All
 * data, paging flags and callbacks come from the caller.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieConstants
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.PointInfo
import com.zenlano.parklane.api.model.result.PointRecord
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.member.point.enums.PointHistoryTab
import com.zenlano.parklane.util.Extension
import java.util.ArrayList

/**
 * The opt-in covers stickyHeader, which the foundation library marks as experimental.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PointHistoryListContent(
    scope: ConstraintLayoutScope,
    lcList: ConstrainedLayoutReference,
    clTopBar: ConstrainedLayoutReference,
    listState: androidx.compose.foundation.lazy.LazyListState,
    pointInfo: PointInfo,
    transferAction: () -> Unit,
    exchangeAction: () -> Unit,
    infoClickAction: () -> Unit,
    fixTabLayoutAlpha: State<Float>,
    selectedTab: PointHistoryTab,
    changeTabAction: (PointHistoryTab) -> Unit,
    pointRecords: ArrayList<PointRecord>,
    isLastPage: Boolean,
    isSmartLoading: Boolean,
    loadingAnimate: com.airbnb.lottie.compose.LottieCompositionResult,
    firstVisibleItemIndex: State<Int>,
    showFixTabLayout: MutableState<Boolean>
) {
                            // constrainAs is defined on the ConstraintLayout scope, so the list
                            // must be built inside with(scope).
                            with(scope) {
                                // rememberSnapFlingBehavior on listState makes flings settle on an
                                // item boundary instead of stopping mid-item.
                                LazyColumn(
                                    modifier = Modifier
                                        .padding(horizontal = 0.dp, vertical = 20.dp)
                                        .constrainAs(lcList) {
                                            // Only the top edge is constrained, below clTopBar,
                                            // and both references must come from the same scope.
                                            top.linkTo(clTopBar.bottom)
                                        },
                                    state = listState,
                                    flingBehavior = rememberSnapFlingBehavior(listState),
                                ) {
                                    // No keys are given, so entries are identified by position.
                                    // The header item is index 0 and record i occupies indices
                                    // 2i+1 and 2i+2; for example, 3 records give 7 entries.
                                    item {
                                        Column(
                                            modifier = Modifier.fillMaxWidth(),
                                        ) {
                                            PointBalance(pointInfo, transferAction, exchangeAction)
                                            Spacer(modifier = Modifier.height(24.dp))
                                            PointMemberInfo(infoClickAction)
                                            PointTopInfo()
                                            Spacer(modifier = Modifier.height(24.dp))
                                            Box(modifier = Modifier.fillMaxWidth()) {
                                                // The tab layout keeps its space at any alpha; at
                                                // alpha 0 it is invisible but still receives
                                                // touches.
                                                TabLayout(
                                                    modifier = Modifier
                                                        .graphicsLayer {
                                                            // Reading the state inside the layer block means
                                                            // alpha changes redraw the layer without recomposing
                                                            // this item.
                                                            alpha = fixTabLayoutAlpha.value
                                                        },
                                                    selectedTab = selectedTab,
                                                    changeTabAction = changeTabAction,
                                                )
                                            }
                                        }
                                    }

                                    // Every record is enumerated each time the list content is
                                    // built, and each one contributes two entries: a sticky header
                                    // and a row.
                                    pointRecords.forEachIndexed { index, data ->
                                        stickyHeader {
                                            // The white background keeps rows scrolling underneath
                                            // from showing through while the header is pinned.
                                            Column(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .background(Color.White),
                                            ) {
                                                Spacer(modifier = Modifier.height(20.dp))
                                                HorizontalDivider(
                                                    modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                                                    thickness = 1.dp,
                                                    color = colorResource(R.color.neutral_70)
                                                )
                                                Spacer(modifier = Modifier.height(8.dp))
                                                // eventDate goes to Extension.stringToDate with the
                                                // "yyyy-MM-dd" pattern, and the result goes to
                                                // Extension.dateFormat with a month-day pattern.
                                                Text(
                                                    modifier = Modifier.padding(start = 24.dp),
                                                    text = Extension.dateFormat(
                                                        Extension.stringToDate(
                                                            data.eventDate,
                                                            "yyyy-MM-dd"
                                                        ), "M월 d일"),
                                                    style = Extension.h10(NotoSans),
                                                    color = colorResource(R.color.neutral_80)
                                                )
                                                Spacer(modifier = Modifier.height(14.dp))
                                            }
                                        }

                                        item {
                                            Column(
                                                modifier = Modifier.fillMaxWidth()
                                            ) {
                                                PointHistoryItem(data)
                                                // The loading slot goes only under the last record
                                                // and only while more pages exist. For example, with
                                                // 5 records and isLastPage false it sits under index
                                                // 4 and takes 100 dp even when isSmartLoading is
                                                // false.
                                                if (index == pointRecords.lastIndex && !isLastPage) {
                                                    // Height is fixed before padding, so 100 dp minus 20
                                                    // dp at top and bottom leaves 60 dp for content. The
                                                    // animation's own 10 dp padding then leaves it 40
                                                    // dp.
                                                    Box(
                                                        modifier = Modifier
                                                            .fillMaxWidth()
                                                            .height(100.dp)
                                                            .padding(top = 20.dp, bottom = 20.dp)
                                                            .background(
                                                                Color.Transparent,
                                                                shape = RoundedCornerShape(20.dp)
                                                            )
                                                    ) {
                                                        if (isSmartLoading) {
                                                            // loadingAnimate.value stays null until the
                                                            // composition has loaded, and LottieAnimation draws
                                                            // nothing for a null composition. IterateForever
                                                            // keeps it looping while this branch stays composed.
                                                            LottieAnimation(
                                                                modifier = Modifier
                                                                    .fillMaxSize()
                                                                    .padding(10.dp),
                                                                composition = loadingAnimate.value,
                                                                iterations = LottieConstants.IterateForever
                                                            )
                                                        }
                                                    }
                                                }
                                                // This 20 dp gap closes the list after the last
                                                // record whether or not more pages exist, and it
                                                // follows the loading slot when that slot is shown.
                                                if (index == pointRecords.lastIndex) {
                                                    Spacer(modifier = Modifier.height(20.dp))
                                                }
                                            }
                                        }

                                    }

                                    // With no records, only the header item precedes this entry.
                                    // If isLastPage is also true, the entry is added but draws
                                    // nothing, so no empty-state message appears here.
                                    if (pointRecords.isEmpty()) {
                                        item {
                                            if (!isLastPage) {
                                                Box(
                                                    modifier = Modifier
                                                        .fillMaxWidth()
                                                        .height(100.dp)
                                                        .padding(top = 20.dp, bottom = 20.dp)
                                                        .background(
                                                            Color.Transparent,
                                                            shape = RoundedCornerShape(20.dp)
                                                        )
                                                ) {
                                                    // This follows the same rule as the slot under the
                                                    // last record: the 100 dp box stays while more pages
                                                    // exist, but the animation shows only while
                                                    // isSmartLoading is true.
                                                    if (isSmartLoading) {
                                                        LottieAnimation(
                                                            modifier = Modifier
                                                                .fillMaxSize()
                                                                .padding(10.dp),
                                                            composition = loadingAnimate.value,
                                                            iterations = LottieConstants.IterateForever
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
}
