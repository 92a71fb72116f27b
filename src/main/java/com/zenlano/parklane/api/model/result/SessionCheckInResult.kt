/*
 * Gson maps one session check-in record for an activity onto this model, which is Serializable.
 * Each time date and duration are read, they are rebuilt from the raw startAt and endAt strings
 * and formatted through string resources.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName
import com.zenlano.parklane.R
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.ResourceUtil
import java.io.Serializable

/**
 * The derived properties expect startAt and endAt to hold a day, one space, then a time of at
 * least five characters. For example, times "09:30:00" and "11:00:00" give duration inputs "09:30"
 * and "11:00". A value without a space, or with a shorter time, throws an index exception.
 */
data class SessionCheckInResult(
        @SerializedName("activityId")
        val activityId: Int,
        @SerializedName("activityName")
        val activityName: String,
        @SerializedName("checkedInQuantity")
        val checkedInQuantity: Int,
        @SerializedName("endAt")
        val endAt: String,
        @SerializedName("sessionId")
        val sessionId: Int,
        @SerializedName("signUpId")
        val signUpId: Int,
        @SerializedName("startAt")
        val startAt: String,
        @SerializedName("writeOffAt")
        val writeOffAt: String
) : Serializable {
    // Date part of startAt followed by the bracketed week day
    val date: String
        get() = "${startAt.split(" ")[0]} ${ResourceUtil.getString(R.string.week_day_with_brackets,Extension.getWeekDay(startAt))}"

    // "HH:mm" of start and end, joined by a dash
    val duration: String
        get() = ResourceUtil.getString(
                R.string.two_string_split_by_dash,
                *arrayOf(startAt.split(" ")[1].substring(0, 5),endAt.split(" ")[1].substring(0, 5)))
}
