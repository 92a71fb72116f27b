/*
 * Describes one place in a list result as Gson decodes it from JSON.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName

/**
 * Not every parameter has a default, so there is no no-argument constructor; Gson then creates
 * instances without calling the constructor, and the null defaults apply only when the class is
 * built from Kotlin code.
 */
data class PlaceListItem(
    @SerializedName("businessHours")
    val businessHours: String? = null,
    @SerializedName("googleMapUrl")
    val googleMapUrl: String,
    @SerializedName("placeAddress")
    val placeAddress: String? = null,
    @SerializedName("placeId")
    val placeId: Int,
    @SerializedName("placeImageUrl")
    val placeImageUrl: String,
    @SerializedName("placeName")
    val placeName: String,
    @SerializedName("placeTel")
    val placeTel: String? = null,
)
