/*
 * Gson fills each field from its same-named JSON key, keeping endAt as an unparsed String;
 * Serializable lets whole instances be passed between components.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdditionalCard(
    @SerializedName("additionalId")
    val additionalId: String,
    @SerializedName("additionalImageUrl")
    val additionalImageUrl: String,
    @SerializedName("additionalName")
    val additionalName: String,
    @SerializedName("additionalRemark")
    val additionalRemark: String,
    @SerializedName("endAt")
    val endAt: String
) : Serializable
