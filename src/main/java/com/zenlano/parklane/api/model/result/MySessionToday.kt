/*
 * Gson model of one session record: activity id, name and image URL, session and sign-up ids, and
 * a start time kept as unparsed text.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName

data class MySessionToday(
    @SerializedName("activityId")
    val activityId: Int,
    @SerializedName("activityImageUrl")
    val activityImageUrl: String,
    @SerializedName("activityName")
    val activityName: String,
    @SerializedName("sessionId")
    val sessionId: Int,
    @SerializedName("signUpId")
    val signUpId: Int,
    @SerializedName("startAt")
    val startAt: String
)
