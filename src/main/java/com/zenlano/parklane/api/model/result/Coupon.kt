/*
 * Holds one perk record that Gson reads from JSON, with each property bound to the key named in
 * its @SerializedName annotation.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Being a data class, equality and copy() compare all eight properties; qualifications is declared
 * nullable, so readers must handle it missing.
 */
data class Coupon(
    @SerializedName("perkId")
    val perkId: String,
    @SerializedName("conditionType")
    val conditionType: String,
    @SerializedName("qualifications")
    val qualifications: ArrayList<String>?,
    @SerializedName("isRunningOut")
    val isRunningOut: Boolean,
    @SerializedName("perkImageUrl")
    val perkImageUrl: String,
    @SerializedName("perkName")
    val perkName: String,
    @SerializedName("perkStatus")
    val perkStatus: Int,
    @SerializedName("points")
    val points: Int
)
