/*
 * Gson result model; each property binds to the same-named JSON key through @SerializedName.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName

data class CustomerAdditional(
    @SerializedName("additionalId") val additionalId: String,
    @SerializedName("additionalImageUrl") val additionalImageUrl: String,
    @SerializedName("additionalName") val additionalName: String
)
