/*
 * Composable that fills a ConstraintLayout slot with a LazyColumn of coupon records. The column is
 * constrained through lcRecords and tl and scrolled by the supplied LazyListState.
 * CustomerCouponListItems builds the list body from the records, selected tab, callbacks, paging
 * flags and loading animation. That body is remembered against all seven of those values, so a new
 * one is created only when one of them compares unequal to its previous key.
 */
package com.zenlano.parklane.member.coupon.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.airbnb.lottie.compose.LottieCompositionResult
import com.zenlano.parklane.api.model.result.CustomerCoupon
import com.zenlano.parklane.member.coupon.enums.MyCouponTab

class CustomerCouponListRecordsContent(
 private val constraintLayoutScope : ConstraintLayoutScope,
 private val lcRecords : ConstrainedLayoutReference,
 private val tl : ConstrainedLayoutReference,
 private val scrollState : LazyListState,
 private val records : java.util.ArrayList<CustomerCoupon>,
 private val selectedTab : MyCouponTab,
 private val gotoCouponPage : () -> Unit,
 private val itemClick : (couponID : String, status : String) -> Unit,
 private val isLastPage : Boolean,
 private val isSmartLoading : Boolean,
 private val loadingAnimateDelegate : LottieCompositionResult ) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val scope = constraintLayoutScope

        // with(scope) brings constrainAs into reach, because it is an extension defined inside
        // ConstraintLayoutScope.
        LazyColumn(modifier = with(scope) {
            Modifier.fillMaxSize().constrainAs(
                ref = lcRecords,
                constrainBlock = remember(tl) { ConstrainRecords(tl) })
        },
            state = scrollState,
            content = remember(
                records,
                selectedTab,
                gotoCouponPage,
                itemClick,
                isLastPage,
                isSmartLoading,
                loadingAnimateDelegate
            ) {
                CustomerCouponListItems(
                    records,
                    selectedTab,
                    gotoCouponPage,
                    itemClick,
                    isLastPage,
                    isSmartLoading,
                    loadingAnimateDelegate
                )
            }
        )
    }
}
