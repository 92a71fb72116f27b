/*
 * Carries a place name and an optional banner image URL, as Gson decodes them from JSON.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName

data class PlaceBanner(
    @SerializedName("placeBannerImageUrl")
    val placeBannerImageUrl : String?,
    @SerializedName("placeName")
    val placeName : String,
)
