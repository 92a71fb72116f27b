/*
 * Gson result model for a shop linked to an activity, holding its link URL, image URL, name,
 * numeric id and two separate type fields.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zenlano.parklane.home.enums.ActivityShopType
import com.zenlano.parklane.home.typeAdapter.ActivityShopTypeAdapter

data class ActivityShop(
    @JsonAdapter(ActivityShopTypeAdapter::class)
    @SerializedName("activityShopType")
    val activityShopType: ActivityShopType,
    @SerializedName("linkUrl")
    val linkUrl: String,
    @SerializedName("shopId")
    val shopId: Int,
    @SerializedName("shopImageUrl")
    val shopImageUrl: String,
    @SerializedName("shopName")
    val shopName: String,
    @SerializedName("shopType")
    val shopType: String
)
