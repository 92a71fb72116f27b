/*
 * Orders customer coupons by ascending startAt.
 */
package com.zenlano.parklane.member.coupon.viewModel

import com.zenlano.parklane.api.model.result.CustomerCoupon

class CouponStartAtComparator: Comparator<CustomerCoupon> {
    override fun compare(first: CustomerCoupon, second: CustomerCoupon): Int {
        // compareValues places a null startAt ahead of every non-null startAt.
        return compareValues(first.startAt, second.startAt)
    }
}
