/*
 * Holds one activity record that Gson fills from the JSON keys named in the SerializedName
 * annotations, and derives two display values from it. The qualification text joins customer
 * grades and utk additionals with the localized comma string. The ended flag compares the parsed
 * end date, plus one day, with the device clock. Both are getters, so they are recomputed on each
 * read and reflect the current resources and time.
 */
package com.zenlano.parklane.api.model.result

import android.text.format.DateUtils
import com.google.gson.annotations.SerializedName
import com.zenlano.parklane.R
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.ResourceUtil

/**活動資料*/
data class ActivityInfo(
    @SerializedName("activityId") val activityId: Int,
    @SerializedName("themeCategory") val themeCategory: String,
    @SerializedName("placeName") val placeName: String,
    @SerializedName("placeLogoImageUrl") val placeLogoImageUrl: String,
    @SerializedName("activityName") val activityName: String,
    @SerializedName("activityAddress") val activityAddress: String?,
    @SerializedName("googleMapUrl") val googleMapUrl: String?,
    @SerializedName("activityDescription") val activityDescription: String?,
    @SerializedName("activityNotice") val activityNotice: String?,
    @SerializedName("activityImageUrls") val activityImageUrls: ArrayList<String>?,
    @SerializedName("customerGrades") val customerGrades: ArrayList<String>?,
    @SerializedName("utkAdditionals") val utkAdditionals: ArrayList<String>?,
    @SerializedName("isNew") val isNew: Boolean,
    @SerializedName("isPreview") val isPreview: Boolean,
    @SerializedName("startAt") val startAt: String,
    @SerializedName("endAt") val endAt: String,
    @SerializedName("signUpStartAt") val signUpStartAt: String = "",
    @SerializedName("signUpEndAt") val signUpEndAt: String = "",
    @SerializedName("linkUrl") val linkUrl: String?,
    @SerializedName("activityType") val activityType: Int,
    @SerializedName("activitySignUpStatus") val activitySignUpStatus: Int?,
    @SerializedName("isCanSignUp") val isCanSignUp: Boolean,
    @SerializedName("perks") val perks: ArrayList<Coupon>?,
    @SerializedName("seasonActivities") val seasonActivities: ArrayList<SeasonActivity>?,
    @SerializedName("activityShops") val activityShops: ArrayList<ActivityShop>?,
    @SerializedName("shareUrl") val shareUrl: String,
    @SerializedName("activityTags") val activityTags: ArrayList<String>,
    @SerializedName("isCollected") val isCollected: Boolean
) {
    // Grades come first, then additionals; for example ["A","B"] and ["C"] give "A", comma, "B",
    // comma, "C".
    val qualification: String
        get() {
            val allQualifications = arrayListOf<String>()
            // Either list may be null; a null list adds nothing.
            customerGrades?.let { allQualifications.addAll(it) }
            utkAdditionals?.let { allQualifications.addAll(it) }

            // reduce throws on an empty list, so this guard returns "" when both lists are null or
            // empty.
            return if (allQualifications.isNotEmpty()) {
                allQualifications.reduce { acc, s ->
                    acc + ResourceUtil.getString(R.string.comma) + s
                }
            } else {
                ""
            }
        }

    val isActivityEnded: Boolean
        get() {
            // Adding one day to the parsed endAt keeps the activity open through its whole end
            // day.
            val tomorrowLong: Long = Extension.toMillisSec(endAt, "yyyy/MM/dd") + DateUtils.DAY_IN_MILLIS
            // Equal times already count as ended.
            return tomorrowLong <= System.currentTimeMillis()
        }
}
