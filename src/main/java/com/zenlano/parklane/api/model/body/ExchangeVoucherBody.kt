/*
 * Request body holding one pointQuantity integer, which Gson writes under the JSON key
 * "pointQuantity".
 */
package com.zenlano.parklane.api.model.body

import com.google.gson.annotations.SerializedName

data class ExchangeVoucherBody (
    @SerializedName("pointQuantity") val pointQuantity: Int
)
