/*
 * Holds a business type's numeric id and its display name, read from API JSON by Gson.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName

data class BusinessType (
    @SerializedName("businessTypeId")
    val businessTypeId: Int,

    @SerializedName("businessTypeName")
    val businessTypeName: String
)
