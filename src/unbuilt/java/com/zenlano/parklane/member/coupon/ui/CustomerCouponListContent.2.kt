/*
 * Adds the coupon list's rows to an enclosing lazy list, so the caller owns the list container and
 * this code only emits items. A null or empty record list yields a single empty-state item whose
 * layout depends on the selected tab. Otherwise each coupon becomes one row, followed by one
 * footer item whose content is chosen from isLastPage and isSmartLoading. Row taps are passed
 * straight to itemClick, and the empty-state action goes to gotoCouponPage.
 */
package com.zenlano.parklane.member.coupon.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieConstants
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.CustomerCoupon
import com.zenlano.parklane.base.style.notoSansLight
import com.zenlano.parklane.member.coupon.enums.MyCouponTab
import com.zenlano.parklane.util.Extension

fun LazyListScope.CustomerCouponListContent(
    records: ArrayList<CustomerCoupon>?,
    selectedTab: MyCouponTab,
    gotoCouponPage: () -> Unit,
    itemClick: (String, String) -> Unit,
    isLastPage: Boolean,
    isSmartLoading: Boolean,
    loadingAnimate: LottieCompositionResult
) {
    // Null and empty are handled the same way, so neither rows nor a footer are emitted in either
    // case.
    if (records.isNullOrEmpty()) {
        // Only the CAN_BE_USED tab gets an empty state with an action; every other tab gets the
        // plain empty layout, which takes no callback.
        if (selectedTab == MyCouponTab.CAN_BE_USED) {
            item {
                ConstraintLayout(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxSize()
                ) {
                    CouponEmptyLayout {
                        gotoCouponPage()
                    }
                }
            }
        } else {
            item {
                CustomerCouponEmptyLayout()
            }
        }
    } else {
        // Rows follow the order of records, and each row receives the same itemClick callback.
        items(
            items = records
        ) { coupon: CustomerCoupon ->
            CustomerCouponItem(
                couponId = coupon.couponId,
                barcodeIndex = coupon.barcodeIndex,
                couponStatus = coupon.couponStatus,
                couponImageUrl = coupon.couponImageUrl,
                title = coupon.couponName,
                subtitle = coupon.couponDescription,
                startTime = coupon.startAt,
                endTime = coupon.endAt,
                usedTime = coupon.usedAt,
                clickable = itemClick
            )
        }
        // The footer item is added after the rows whenever records is non-empty, even when its
        // content ends up drawing nothing.
        item {
            if (isLastPage) {
                // The CAN_BE_USED tab uses no_more_coupon; any other tab uses
                // only_show_coupon_in_five_months.
                val titleText = if (selectedTab == MyCouponTab.CAN_BE_USED) {
                    stringResource(R.string.no_more_coupon)
                } else {
                    stringResource(R.string.only_show_coupon_in_five_months)
                }
                // The bottom padding is the fixed 20dp plus the navigation bar height, so the gap
                // grows with that bar.
                Text(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 20.dp,
                            bottom = 20.dp + Extension.getNavigationBarHeight()
                        ),
                    text = titleText,
                    textAlign = TextAlign.Center,
                    style = Extension.h9(notoSansLight),
                    color = colorResource(R.color.neutral_40)
                )
            } else {
                // If this is not the last page and no load is running, the footer item composes
                // nothing.
                if (isSmartLoading) {
                    // The 88dp bottom padding plus the navigation bar height leaves more space
                    // below the spinner than the 20dp used under the end message.
                    Box(
                        modifier = androidx.compose.ui.Modifier
                            .fillMaxWidth()
                            .padding(
                                top = 32.dp,
                                bottom = 88.dp + Extension.getNavigationBarHeight()
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The animation repeats until the footer stops composing it, which happens
                        // when isSmartLoading becomes false or isLastPage becomes true.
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
