/*
 * Fills a lazy list with three placeholder entries, each a single ShimmerCouponItem.
 */
package com.zenlano.parklane.member.coupon.ui

import androidx.compose.foundation.lazy.LazyListScope

object PlaceholderItemsBuilder : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        repeat(3) {
            scope.item { ShimmerCouponItem() }
        }
    }
}
