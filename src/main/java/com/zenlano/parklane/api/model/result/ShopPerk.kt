/*
 * Describes a single perk as parsed by Gson, with each property mapped to its JSON key through
 * SerializedName.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName

/**
 * Every property is declared non-null, including the qualifications list.
 */
data class ShopPerk(
    @SerializedName("conditionType") val conditionType: String,
    @SerializedName("isRunningOut") val isRunningOut: Boolean,
    @SerializedName("perkId") val perkId: String,
    @SerializedName("perkImageUrl") val perkImageUrl: String,
    @SerializedName("perkName") val perkName: String,
    @SerializedName("perkStatus") val perkStatus: Int,
    @SerializedName("points") val points: Int,
    @SerializedName("qualifications") val qualifications: List<String>
)
