/*
 * Holds one activity record read from API JSON through Gson's SerializedName keys.
 * ActivityTypeAdapter turns the activityType field into an ActivityType value. getQualification
 * merges the two grade lists into one display string.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zenlano.parklane.R
import com.zenlano.parklane.base.enums.ActivityType
import com.zenlano.parklane.home.typeAdapter.ActivityTypeAdapter
import com.zenlano.parklane.util.ResourceUtil

data class BasicActivity(
    @SerializedName("activityId")
    val activityId: Int,

    @SerializedName("activityImageUrls")
    val activityImageUrls: ArrayList<String>,

    @SerializedName("activityName")
    val activityName: String,

    @SerializedName("activitySignUpStatus")
    val activitySignUpStatus: Int,

    @SerializedName("activityType")
    @JsonAdapter(ActivityTypeAdapter::class)
    val activityType: ActivityType,

    @SerializedName("customerGrades")
    val customerGrades: ArrayList<String>?,

    @SerializedName("utkAdditionals")
    val utkAdditionals: ArrayList<String>?,

    @SerializedName("endAt")
    val endAt: String?,

    @SerializedName("isNew")
    val isNew: Boolean,

    @SerializedName("isPreview")
    val isPreview: Boolean,

    @SerializedName("linkUrl")
    val linkUrl: String,

    @SerializedName("placeLogoImageUrl")
    val placeLogoImageUrl: String,

    @SerializedName("placeName")
    val placeName: String?,

    @SerializedName("startAt")
    val startAt: String?,

    @SerializedName("themeCategory")
    val themeCategory: String?,

    @SerializedName("activityTags")
    val activityTags: ArrayList<String> = ArrayList(),

    @SerializedName("isCollected")
    val isCollected: Boolean = false
) {
    /**
     * Copies customerGrades and then utkAdditionals into a new list, skipping either one when it
     * is null. It then joins the entries with the string resource R.string.comma. For example,
     * ["A","B"] and ["C"] give "A<sep>B<sep>C".
     */
    fun getQualification(): String {
        val qualification = arrayListOf<String>()

        customerGrades?.let {
            qualification.addAll(it)
        }

        utkAdditionals?.let {
            qualification.addAll(it)
        }

        // reduce throws on an empty list, so when both lists are null or empty this returns ""
        // instead.
        return if(qualification.isNotEmpty())
            qualification.reduce { acc, s -> "$acc${ResourceUtil.getString(R.string.comma)}$s" }
        else ""
    }
}
