/*
 * Gson model of one media item, mapping snake_case JSON keys to camelCase properties through
 * SerializedName.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName

data class IGMedia(
    @SerializedName("id")
    val id: String,
    @SerializedName("media_type")
    val mediaType: String,
    @SerializedName("media_url")
    val mediaUrl: String,
    @SerializedName("permalink")
    val permalink: String
)
