/*
 * SerializedName fixes the Gson keys, and every field is nullable, so a caller may leave any of
 * them unset.
 */
package com.zenlano.parklane.api.model.body

import com.google.gson.annotations.SerializedName

data class UpdateCustomerInfoBody(
    @SerializedName("cityCode")
    val cityCode: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("zipCode")
    val zipCode: String?
)
