/*
 * Gson result model for an activity's sign-up form: the activity id, name and notice text, plus a
 * list of SessionInfo entries.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName

data class ActivitySignUpFormInfo(
    @SerializedName("activityId")
    val activityId: Int,
    @SerializedName("activityName")
    val activityName: String,
    @SerializedName("activityNotice")
    val activityNotice: String,
    @SerializedName("sessionInfos")
    val sessionInfos: ArrayList<SessionInfo>
)
