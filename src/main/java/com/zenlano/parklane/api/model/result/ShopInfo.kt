/*
 * Holds one shop's details as parsed by Gson from a JSON response. Each property is bound to its
 * JSON key by a SerializedName annotation, so a Kotlin property can be renamed without breaking
 * parsing as long as the annotation string is kept.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Nullable properties, such as the address, phone number and the image, activity and perk lists,
 * mark the values callers must check before use.
 */
data class ShopInfo(
    @SerializedName("businessHours") val businessHours: String,
    @SerializedName("businessTypesName") val businessTypesName: String?,
    @SerializedName("googleMapUrl") val googleMapUrl: String,
    @SerializedName("linkButtonText") val linkButtonText: String?,
    @SerializedName("linkUrl") val linkUrl: String,
    @SerializedName("shareUrl") val shareUrl: String,
    @SerializedName("shopActivities") val shopActivities: ArrayList<BasicActivity>?,
    @SerializedName("shopAddress") val shopAddress: String?,
    @SerializedName("shopDescription") val shopDescription: String?,
    @SerializedName("shopId") val shopId: Int,
    @SerializedName("shopImageUrls") val shopImageUrls: ArrayList<String>?,
    @SerializedName("shopName") val shopName: String,
    @SerializedName("shopPerks") val shopPerks: ArrayList<Coupon>?,
    @SerializedName("shopTel") val shopTel: String?,
    @SerializedName("themeCategoryName") val themeCategoryName: String?,
    @SerializedName("isCollected") val isCollected: Boolean,
)
