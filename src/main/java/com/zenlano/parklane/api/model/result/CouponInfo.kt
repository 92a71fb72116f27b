/*
 * Holds one coupon's details as parsed by Gson, with each property bound to its JSON key through
 * SerializedName. Only location, note, perkSubTile, perkTile and qualifications are nullable, so
 * callers must handle their absence. The one method reads exchangeStartAt to tell whether the
 * exchange has begun.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName
import com.zenlano.parklane.util.Extension
import java.util.ArrayList

data class CouponInfo(
    @SerializedName("activityEndAt")
    val activityEndAt: String,
    @SerializedName("activityStartAt")
    val activityStartAt: String,
    @SerializedName("conditionType")
    val conditionType: String,
    @SerializedName("exchangeEndAt")
    val exchangeEndAt: String,
    @SerializedName("exchangeLimitBalance")
    val exchangeLimitBalance: Int,
    @SerializedName("exchangeStartAt")
    val exchangeStartAt: String,
    @SerializedName("location")
    val location: String?,
    @SerializedName("note")
    val note: String?,
    @SerializedName("perkExchangeStatus")
    val perkExchangeStatus: Int,
    @SerializedName("perkId")
    val perkId: String,
    @SerializedName("perkImageUrl")
    val perkImageUrl: String,
    @SerializedName("perkLimitBalance")
    val perkLimitBalance: Int,
    @SerializedName("perkName")
    val perkName: String,
    @SerializedName("perkSubTile")
    val perkSubTile: String?,
    @SerializedName("perkTile")
    val perkTile: String?,
    @SerializedName("pointQuantity")
    val pointQuantity: Int,
    @SerializedName("points")
    val points: Int,
    @SerializedName("qualifications")
    val qualifications: ArrayList<String>?
) {
    /**
     * Converts exchangeStartAt to milliseconds through Extension.toMillisSec with the pattern
     * yyyy/MM/dd, then compares it with System.currentTimeMillis. A start time equal to the
     * current time counts as started.
     */
    fun isExchangeStarted(): Boolean =
        with(Extension) { exchangeStartAt.toMillisSec("yyyy/MM/dd") } <= System.currentTimeMillis()
}
