/*
 * Pairs a tag code with its display name, both read by Gson from JSON.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName

data class PerkTag(
    @SerializedName("tagCode")
    val tagCode: String,
    @SerializedName("tagName")
    val tagName: String
)
