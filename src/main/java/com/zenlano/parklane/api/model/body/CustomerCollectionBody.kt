/*
 * Request body naming an entity by entityId and entityType, plus an isAdd flag, each under its own
 * JSON key.
 */
package com.zenlano.parklane.api.model.body

import com.google.gson.annotations.SerializedName

data class CustomerCollectionBody(
    @SerializedName("entityId") val entityId: Int = 0,
    @SerializedName("entityType") val entityType: Int = 0,
    @SerializedName("isAdd") val isAdd: Boolean = false
)
