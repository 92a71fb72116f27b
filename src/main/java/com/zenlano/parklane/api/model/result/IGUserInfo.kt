/*
 * Gson model of a user's id and username from JSON.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName

data class IGUserInfo(
    @SerializedName("id")
    val id: String,
    @SerializedName("username")
    val username: String
)
