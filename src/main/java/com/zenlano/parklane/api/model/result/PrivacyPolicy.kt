/*
 * Holds privacy policy text, which Gson reads from the JSON field "content".
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName

data class PrivacyPolicy(
    @SerializedName("content")
    val privacyPolicyContent: String
)
