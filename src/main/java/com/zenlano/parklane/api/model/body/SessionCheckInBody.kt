/*
 * The SerializedName annotations fix the Gson JSON keys, so renaming a property leaves the wire
 * format unchanged.
 */
package com.zenlano.parklane.api.model.body

import com.google.gson.annotations.SerializedName

data class SessionCheckInBody(
    @SerializedName("quantity")
    val quantity: Int,
    @SerializedName("signUpId")
    val signUpId: Int,
    @SerializedName("writeOffCode")
    val writeOffCode: String
)
