/*
 * Represents one member's sign-up to an activity session as Gson reads it from JSON, with each
 * property bound to its JSON key by SerializedName.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zenlano.parklane.member.signUpRecord.SignUpStatusTypeAdapter
import com.zenlano.parklane.member.signUpRecord.enums.SignUpStatus

/**
 * The status does not use Gson's default enum handling: JsonAdapter sends it through
 * SignUpStatusTypeAdapter to produce a SignUpStatus, while startAt stays an unparsed string.
 */
data class SignUpRecord (
    @SerializedName("activityId")
    val activityId: Int,
    @SerializedName("activityImageUrl")
    val activityImageUrl: String,
    @SerializedName("activityName")
    val activityName: String,
    @JsonAdapter(SignUpStatusTypeAdapter::class)
    @SerializedName("customerSessionSignUpStatus")
    val customerSessionSignUpStatus: SignUpStatus,
    @SerializedName("googleMapUrl")
    val googleMapUrl: String,
    @SerializedName("isCheckedIn")
    val isCheckedIn: Boolean,
    @SerializedName("sessionId")
    val sessionId: Int,
    @SerializedName("signUpId")
    val signUpId: Int,
    @SerializedName("startAt")
    val startAt: String
)
