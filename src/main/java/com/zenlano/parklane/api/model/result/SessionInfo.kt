/*
 * Holds one session parsed by Gson, with sign-up status converted by its type adapter, and formats
 * the timestamps for display. Each formatter splits a string such as "2023-07-12 12:00:00" on
 * spaces, taking part 0 as the date and part 1's first five characters as hours and minutes.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zenlano.parklane.event.enums.SessionSignUpStatusType
import com.zenlano.parklane.event.typeAdapter.SessionSignUpStatusTypeAdapter
import com.zenlano.parklane.util.Extension

/**
 * Session
 */
data class SessionInfo(
    @SerializedName("customerRemainingPeopleCount")
    val customerRemainingPeopleCount: Int,
    @SerializedName("endAt")
    val endAt: String,
    @SerializedName("sessionId")
    val sessionId: Int,
    @SerializedName("sessionPeopleSignUpQuantity")
    val sessionPeopleSignUpQuantity: Int,
    @SerializedName("sessionRemainingPeopleCount")
    val sessionRemainingPeopleCount: Int,
    @SerializedName("sessionSignUpStatus")
    @JsonAdapter(SessionSignUpStatusTypeAdapter::class)
    val sessionSignUpStatus: SessionSignUpStatusType,
    @SerializedName("signUpEndAt")
    val signUpEndAt: String,
    @SerializedName("signUpStartAt")
    val signUpStartAt: String,
    @SerializedName("startAt")
    val startAt: String,
){
    /**
     * 取得活動開始時間 年月日星期
     *
     * @return 2023-07-12 (三)
     */
    fun getActivityDate(): String {
        // Pairs the date part with the weekday label from Extension.getWeekDay, giving "2023-07-12
        // (三)".
        return "${startAt.split(" ")[0]} (${Extension.getWeekDay(startAt)})"
    }

    /**
     * 取得活動開始時間 年月日星期 時分-時分
     *
     * @return 2023-07-12 (三) 12:00-14:00
     */
    fun getActivityDateTime(): String {
        // For "2023-07-12 14:00:00", part 1 is "14:00:00" and substring(0, 5) gives "14:00".
        val endAtHHmm = endAt.split(" ")[1].substring(0, 5)

        val yearMonthDay = startAt.split(" ")[0]
        val hourMinute = startAt.split(" ")[1].substring(0, 5)
        val weekDay = Extension.getWeekDay(startAt)

        return "$yearMonthDay ($weekDay) $hourMinute-$endAtHHmm"
    }

    /**
     * 取得活動開始時間 時分 - 時分
     *
     * @return 12:00 - 14:00
     */
    fun getActivityTime(): String {
        val endAtHHmm = endAt.split(" ")[1].substring(0, 5)
        val startHHmm = startAt.split(" ")[1].substring(0, 5)

        // Uses a spaced dash, unlike getActivityDateTime.
        return "$startHHmm - $endAtHHmm"
    }

    /**
     * 取得場次報名截止日期
     *
     * @return 2023-07-12 12:00
     */
    fun getSignUpEndAtDateTime(): String {
        // Keeping 16 characters drops the seconds.
        return signUpEndAt.substring(0, 16)
    }
}
