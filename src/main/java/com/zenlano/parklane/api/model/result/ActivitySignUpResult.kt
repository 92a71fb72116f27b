/*
 * Holds one activity sign-up result that Gson fills from JSON keys named after each field, and
 * derives display strings from the raw start and end timestamps. It implements
 * java.io.Serializable.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName
import com.zenlano.parklane.util.Extension
import java.io.Serializable

data class ActivitySignUpResult(
    @SerializedName("activityName")
    val activityName: String,
    @SerializedName("endAt")
    val endAt: String,
    @SerializedName("exchangeErrorMessage")
    val exchangeErrorMessage: String,
    @SerializedName("isExchangeUTKCoupon")
    val isExchangeUTKCoupon: Boolean,
    @SerializedName("isSuccessExchangeUTKCoupon")
    val isSuccessExchangeUTKCoupon: Boolean,
    @SerializedName("perkId")
    val perkId: String,
    @SerializedName("quantity")
    val quantity: Int,
    @SerializedName("sessionId")
    val sessionId: Int,
    @SerializedName("shareUrl")
    val shareUrl: String,
    @SerializedName("startAt")
    val startAt: String
) : Serializable {
    /**
     * Uses the text before the first space in startAt as the date, then adds the weekday that
     * Extension.getWeekDay returns for the whole startAt, in parentheses.
     */
    val activityDate: String
        get() = "${startAt.split(" ")[0]} (${Extension.getWeekDay(startAt)})"

    /**
     * Keeps the first five characters after the first space, so start 09:30:00 and end 11:00:00
     * give 09:30 - 11:00. A timestamp with no space, or a shorter time part, throws.
     */
    val activityTime: String
        get() {
            return "${startAt.split(" ")[1].substring(0, 5)} - ${
                endAt.split(" ")[1].substring(0, 5)
            }"
        }

    /**
     * Same parts as above, but the dash has no spaces around it, as in 09:30-11:00.
     */
    val activityDateTime: String
        get() {
            return "${startAt.split(" ")[0]} (${Extension.getWeekDay(startAt)}) ${startAt.split(" ")[1].substring(0, 5)}-${
                endAt.split(" ")[1].substring(0, 5)
            }"
        }
}
