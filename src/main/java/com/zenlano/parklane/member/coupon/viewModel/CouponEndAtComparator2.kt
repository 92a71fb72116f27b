/*
 * Sorts customer coupons so the earliest endAt comes first.
 */
package com.zenlano.parklane.member.coupon.viewModel

import com.zenlano.parklane.api.model.result.CustomerCoupon

class CouponEndAtComparator2: Comparator<CustomerCoupon> {
    override fun compare(first: CustomerCoupon, second: CustomerCoupon): Int {
        // With compareValues, a coupon whose endAt is null sorts first.
        return compareValues(first.endAt, second.endAt)
    }
}
