/*
 * Gson-mapped record of one sign-up to an activity session, carrying the activity, session,
 * quantities and check-in state; the status field is decoded through SignUpStatusTypeAdapter
 * rather than default enum mapping, and activityDateTime builds a display string from the startAt
 * and endAt timestamps on every read.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zenlano.parklane.member.signUpRecord.SignUpStatusTypeAdapter
import com.zenlano.parklane.member.signUpRecord.enums.SignUpStatus
import com.zenlano.parklane.util.Extension

data class SignUpRecordInfo(
    @SerializedName("activityAddress")
    val activityAddress: String?,
    @SerializedName("activityId")
    val activityId: Int,
    @SerializedName("activityImageUrl")
    val activityImageUrl: String,
    @SerializedName("activityName")
    val activityName: String,
    @SerializedName("activityNotice")
    val activityNotice: String?,
    @SerializedName("checkedInAt")
    val checkedInAt: String?,
    @SerializedName("checkedInQuantity")
    val checkedInQuantity: Int,
    @JsonAdapter(SignUpStatusTypeAdapter::class)
    @SerializedName("customerSessionSignUpStatus")
    val customerSessionSignUpStatus: SignUpStatus,
    @SerializedName("endAt")
    val endAt: String,
    @SerializedName("googleMapUrl")
    val googleMapUrl: String?,
    @SerializedName("isAllCheckedIn")
    val isAllCheckedIn: Boolean,
    @SerializedName("sessionId")
    val sessionId: Int,
    @SerializedName("shareUrl")
    val shareUrl: String,
    @SerializedName("signUpId")
    val signUpId: Int,
    @SerializedName("signUpQuantity")
    val signUpQuantity: Int,
    @SerializedName("startAt")
    val startAt: String,
){
    // Formatted as "date (weekday) HH:mm-HH:mm" from startAt and endAt
    val activityDateTime: String
        get(){
            var dateTime: String
            // Assumes endAt holds a date and a time separated by a space, keeping only the first
            // five time characters, so a time part of 18:30:00 becomes 18:30; a value with no
            // space throws IndexOutOfBoundsException.
            val endTime = endAt.split(" ")[1].substring(0, 5)
            // The date text is kept exactly as sent, while the weekday is parsed from the whole
            // startAt with the yyyy/MM/dd HH:mm:ss pattern, so startAt must match it.
            dateTime = startAt.split(" ").let {
                val date = it[0]
                val startTime = it[1].substring(0, 5)
                "$date (${
                    Extension.getWeekDay(
                        startAt,
                        "yyyy/MM/dd HH:mm:ss"
                    )
                }) $startTime-$endTime"
            }
            return dateTime
        }
}
