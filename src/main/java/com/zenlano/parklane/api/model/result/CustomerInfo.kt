/*
 * Holds one customer's profile, filled by Gson from the JSON keys named in each annotation, and is
 * Serializable so it can be passed on whole.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Email and the city, zip and district fields are declared nullable, so callers must handle their
 * absence.
 */
data class CustomerInfo(
    @SerializedName("birthday")
    val birthday: String,
    @SerializedName("cardNumber")
    val cardNumber: String,
    @SerializedName("email")
    val email: String?,
    @SerializedName("mobile")
    val mobile: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("cityCode")
    val cityCode: String?,
    @SerializedName("cityName")
    val cityName: String?,
    @SerializedName("zipCode")
    val zipCode: String?,
    @SerializedName("districtName")
    val districtName: String?,
) : Serializable
