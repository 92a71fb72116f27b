/*
 * Carries one page of Coupon items, along with the total item and page counts that come with it.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class CouponList(
    @SerializedName("dataList")
    val dataList: ArrayList<Coupon>,
    @SerializedName("totalCount")
    val totalCount: Int,
    @SerializedName("totalPage")
    val totalPage: Int
)
