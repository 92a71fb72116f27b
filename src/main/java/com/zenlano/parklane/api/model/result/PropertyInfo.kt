/*
 * Holds one place's details as Gson reads them from JSON, with each field bound to the key named
 * in its @SerializedName annotation. Activities, additional badges, image URLs and perks arrive as
 * nested lists of other result types, beside plain text fields, a numeric placeId and the
 * isCollected flag.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName

/**
 * Fields typed with a question mark are the ones readers of this object are told to expect as
 * null, for example when the JSON omits that key.
 */
data class PropertyInfo(
    @SerializedName("businessHours")
    val businessHours: String,
    @SerializedName("businessTypesName")
    val businessTypesName: String?,
    @SerializedName("googleMapUrl")
    val googleMapUrl: String,
    @SerializedName("igId")
    val igId: String,
    @SerializedName("igToken")
    val igToken: String?,
    @SerializedName("placeActivities")
    val placeActivities: ArrayList<BasicActivity>?,
    @SerializedName("placeAdditionals")
    val placeAdditionals: ArrayList<AdditionalBadge>?,
    @SerializedName("placeAddress")
    val placeAddress: String,
    @SerializedName("placeDescription")
    val placeDescription: String,
    @SerializedName("placeId")
    val placeId: Int,
    @SerializedName("placeImageUrls")
    val placeImageUrls: ArrayList<String>?,
    @SerializedName("placeName")
    val placeName: String,
    @SerializedName("placePerks")
    val placePerks: ArrayList<Coupon>?,
    @SerializedName("placeTel")
    val placeTel: String,
    @SerializedName("shareUrl")
    val shareUrl: String,
    @SerializedName("themeCategoryName")
    val themeCategoryName: String?,
    @SerializedName("isCollected")
    val isCollected: Boolean
)
