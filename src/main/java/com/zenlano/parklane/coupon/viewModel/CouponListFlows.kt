/*
 * Each call creates a new state flow that starts with its own empty list.
 */
package com.zenlano.parklane.coupon.viewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableStateFlow as StateFlowFactory

object CouponListFlows {
    fun emptyListFlow(): MutableStateFlow<ArrayList<Any>> = StateFlowFactory(arrayListOf())
}
