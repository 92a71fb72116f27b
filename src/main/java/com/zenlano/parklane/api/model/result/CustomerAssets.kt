/*
 * Gson result model holding the customer's coupon count, point balance and voucher amount as
 * integers.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName

data class CustomerAssets(
    @SerializedName("couponQuantity") val couponQuantity: Int,
    @SerializedName("pointBalance") val pointBalance: Int,
    @SerializedName("voucherAmount") val voucherAmount: Int
)
