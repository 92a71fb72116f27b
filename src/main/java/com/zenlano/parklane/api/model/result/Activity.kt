/*
 * Describes one activity as Gson reads it from JSON, with field names fixed by SerializedName and
 * the activity type converted by ActivityTypeAdapter. The computed qualification property joins
 * the customer grades and utk additionals into one string, separated by the comma string resource.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zenlano.parklane.R
import com.zenlano.parklane.base.enums.ActivityType
import com.zenlano.parklane.home.typeAdapter.ActivityTypeAdapter
import com.zenlano.parklane.util.ResourceUtil

data class Activity(
    @SerializedName("activityId")
    val activityId: Int,

    @SerializedName("themeCategory")
    val themeCategory: String?,
    @SerializedName("placeName")
    val placeName: String?,

    @SerializedName("placeLogoImageUrl")
    val placeLogoImageUrl: String,

    @SerializedName("activityName")
    val activityName: String,

    @SerializedName("activityImageUrls")
    val activityImageUrls: java.util.ArrayList<String>,

    @SerializedName("customerGrades")
    val customerGrades: java.util.ArrayList<String>?,

    @SerializedName("utkAdditionals")
    val utkAdditionals: java.util.ArrayList<String>?,

    @SerializedName("isNew")
    val isNew: Boolean,

    @SerializedName("isPreview")
    val isPreview: Boolean,

    @SerializedName("startAt")
    val startAt: String?,

    @SerializedName("endAt")
    val endAt: String?,

    @SerializedName("linkUrl")
    val linkUrl: String?,

    @JsonAdapter(ActivityTypeAdapter::class)
    @SerializedName("activityType")
    val activityType: ActivityType,

    @SerializedName("activitySignUpStatus")
    val activitySignUpStatus: Int,

    @SerializedName("activityTags")
    val activityTags: java.util.ArrayList<String>? = ArrayList(),

    @SerializedName("isCollected")
    val isCollected: Boolean,
){
    /**
     * Recomputed on every read; yields an empty string when both lists are null or empty.
     */
    val qualification: String
        get() {
            val qualificationList = ArrayList<String>()
            // Customer grades are added first, so they lead the joined text.
            customerGrades?.let { qualificationList.addAll(it) }
            utkAdditionals?.let { qualificationList.addAll(it) }
            // reduce throws on an empty list, hence the takeIf guard; grades [A, B] and
            // additionals [C] give "A,B,C" if the comma resource holds ",".
            val formatQualification = qualificationList.takeIf { it.isNotEmpty() }
                ?.reduce { acc, s -> "$acc${ResourceUtil.getString(R.string.comma)}$s" }
            if (!formatQualification.isNullOrEmpty()) {
                return formatQualification
            }
            return ""

        }
}
