/*
 * Request body holding one couponBarcode string, which Gson writes under the JSON key
 * "couponBarcode".
 */
package com.zenlano.parklane.api.model.body

import com.google.gson.annotations.SerializedName

data class CouponExchangeBody (
    @SerializedName("couponBarcode") val couponBarcode: String
)
