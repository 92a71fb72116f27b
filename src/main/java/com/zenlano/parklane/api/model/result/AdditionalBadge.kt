/*
 * Describes one additional badge as Gson reads it from JSON, including whether it has been
 * obtained. Its start and end times stay unparsed strings. Only note is declared nullable, so a
 * missing note stays null.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdditionalBadge(
    @SerializedName("additionalId")
    val additionalId: String,
    @SerializedName("additionalName")
    val additionalName: String,
    @SerializedName("additionalImageUrl")
    val additionalImageUrl: String,
    @SerializedName("additionalRemark")
    val additionalRemark: String,
    @SerializedName("requirement")
    val requirement: String,
    @SerializedName("isObtain")
    val isObtain: Boolean,
    @SerializedName("startAt")
    val startAt: String,
    @SerializedName("endAt")
    val endAt: String,
    @SerializedName("note")
    val note: String?
) : Serializable
