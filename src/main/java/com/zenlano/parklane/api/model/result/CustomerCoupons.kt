/*
 * Holds one page of customer coupons read from JSON: the list comes from key dataList, alongside
 * the overall count and page total.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class CustomerCoupons(
    @SerializedName("dataList")
    val customerCouponList: ArrayList<CustomerCoupon>,
    @SerializedName("totalCount")
    val totalCount: Int,
    @SerializedName("totalPage")
    val totalPage: Int
)
