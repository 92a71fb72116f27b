/*
 * Gson maps the contentType, frequencyType and jsonContent keys onto this class, and jsonContent
 * stays a raw string.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName

data class ToastContent(
    @SerializedName("contentType")
    val contentType: Int,
    @SerializedName("frequencyType")
    val frequencyType: Int,
    @SerializedName("jsonContent")
    val jsonContent: String,
)
