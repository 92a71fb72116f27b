/*
 * Renders the coupon list screen body as one LazyColumn placed below the top bar inside a
 * ConstraintLayout. A fixed header always comes first, and the rows after it depend on the coupon
 * state. A null list shows placeholders, an empty list shows an empty notice, and otherwise each
 * coupon gets a row. After the rows come an optional loading animation and an optional end-of-list
 * marker. The filter and tooltip MutableStates are shared with the header and the click handlers,
 * so showing the filter from those places also locks scrolling here.
 */
package com.zenlano.parklane.coupon.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieConstants
import com.zenlano.parklane.api.model.result.Coupon
import com.zenlano.parklane.api.model.result.CustomerAssets
import com.zenlano.parklane.home.ui.main.CouponAreaItem
import com.zenlano.parklane.util.Extension.convertWidthWithRatio
import com.skydoves.balloon.Balloon

/**
 * Implements @Composable () -> Unit so it can be passed as the composable content of a
 * ConstraintLayout. The states are read inside invoke, so changes to them recompose the list.
 */
class ConstraintContent(
    val scope: ConstraintLayoutScope,
    val lcList: ConstrainedLayoutReference,
    val clTopBar: ConstrainedLayoutReference,
    val scrollState: LazyListState,
    val isLogin: State<Boolean>,
    val assets: State<CustomerAssets?>,
    val filterIcon: Painter,
    val tooltipBuilder: Balloon.Builder,
    val activity: CouponListActivity,
    val showedTooltip: State<Boolean>,
    val coupons: State<ArrayList<Coupon>?>,
    val gotoInfo: ManagedActivityResultLauncher<Intent, ActivityResult>,
    val isContentLoading: State<Boolean>,
    val composition: LottieCompositionResult,
    val isLastPage: State<Boolean>,
    val showFilter: MutableState<Boolean>,
    val showTooltip: MutableState<Boolean>
    ) : @Composable () -> Unit {

    @Composable
    operator override fun invoke() {

        // This pins the list's top to the top bar's bottom. The scope must belong to the same
        // ConstraintLayout that created lcList and clTopBar.
        val modifier =
            scope.constrainAs(Modifier, lcList) {
                top.linkTo(clTopBar.bottom)
            }
        // Scrolling is disabled while the filter is shown
        val userScrollEnabled = !showFilter.value

        LazyColumn(
            modifier = modifier,
            state = scrollState,

            userScrollEnabled = userScrollEnabled
        ) {
            //LazyColumn 내에 Fix Header 1개 추가
            item {
                // The header comes before the coupon branches, so it stays first whether coupons
                // are loading, empty or present.
                HeaderContent(filterIcon, tooltipBuilder, isLogin, assets, showFilter, activity, showedTooltip, showTooltip)
            }

            // A null list means no data has arrived yet. It is rendered as placeholder rows rather
            // than as the empty notice.
            if (coupons.value == null) {
                // This adds three separate placeholder items, not one item holding three
                // placeholders.
                repeat(3) {
                    item { CouponNullAreaItem() }
                }
            } else {
                // Inside the else branch the list is non-null, so the forced unwrap cannot fail. A
                // size of 0 is the only case that reaches the empty notice.
                if (coupons.value?.size!! <= 0) {
                    item {
                        CouponEmptyContent()
                    }
                    // Returning here ends the list builder early, so an empty list never shows the
                    // loading animation or the end-of-list marker.
                    return@LazyColumn
                }
                // Each coupon object is its own key, and LazyColumn requires keys to be unique.
                // Two equal coupons in the list would make it throw.
                items(
                    items = coupons.value!!,
                    key = { item -> item }
                ) { coupon ->
                    CouponAreaItem(
                        modifier = Modifier
                            .padding(top = 20.dp)
                            .fillMaxWidth(),
                        contentHeight = 140.convertWidthWithRatio(375f).dp,
                        data = coupon,
                        onClick = CouponClickHandler(activity, showFilter, gotoInfo),
                    )
                }

                // The animation loops for as long as this flag stays true. It sits after the last
                // coupon, so it reads as a loading footer for the next page.
                if (isContentLoading.value) {
                    item {
                        LottieAnimation(
                            composition = composition.value,
                            modifier = Modifier.fillMaxWidth(),
                            iterations = LottieConstants.IterateForever
                        )
                    }
                }

                // This check is independent of the loading flag. If both flags are true, the
                // animation and the end marker both appear, in that order.
                if (isLastPage.value) {
                    item {
                        Box(
                            contentAlignment = Alignment.Center,
                            modifier = Modifier
                                .padding(top = 20.dp)
                                .fillMaxWidth()
                                .height(
                                    40
                                        .convertWidthWithRatio(375f)
                                        .dp
                                )
                                .background(color = Color.LightGray)
                        ) {
                            // The text is a fixed Korean end-of-list notice shown inside the grey
                            // bar.
                            Text(
                                text = "리스트의 끝입니다.",
                                fontWeight = FontWeight.Medium,
                                fontSize = 16.sp,
                                color = Color.Black,
                            )
                        }
                    }
                }
            }
        }

    }
}
