/*
 * Holds one seasonal activity entry deserialized by Gson, with JSON keys mapped through
 * SerializedName and the activity type converted by ActivityTypeAdapter. Apart from carrying the
 * fields, it builds a qualification text from two optional lists.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zenlano.parklane.R
import com.zenlano.parklane.base.enums.ActivityType
import com.zenlano.parklane.home.typeAdapter.ActivityTypeAdapter
import com.zenlano.parklane.util.ResourceUtil

data class SeasonActivity(
  @SerializedName("activityId") val activityId: Int,
  @SerializedName("activityImageUrls") val activityImageUrls: ArrayList<String>,
  @SerializedName("activityName") val activityName: String,
  @SerializedName("activitySignUpStatus") val activitySignUpStatus: Int,
  @SerializedName("activityType")
  @JsonAdapter(ActivityTypeAdapter::class) val activityType: ActivityType,
  @SerializedName("customerGrades") val customerGrades: ArrayList<String>?,
  @SerializedName("utkAdditionals") val utkAdditionals: ArrayList<String>?,
  @SerializedName("endAt") val endAt: String?,
  @SerializedName("isNew") val isNew: Boolean,
  @SerializedName("isPreview") val isPreview: Boolean,
  @SerializedName("linkUrl") val linkUrl: String,
  @SerializedName("placeLogoImageUrl") val placeLogoImageUrl: String,
  @SerializedName("placeName") val placeName: String?,
  @SerializedName("startAt") val startAt: String?,
  @SerializedName("themeCategory") val themeCategory: String?,
  @SerializedName("activityTags") val activityTags: ArrayList<String>,
  @SerializedName("isCollected") val isCollected: Boolean
) {
  /** Customer grades followed by additional qualifications, joined with the localized comma. */
  fun getQualification(): String {
    // A fresh list is used so neither property list is modified by the additions below.
    val list: ArrayList<String> = ArrayList()
    // Grades come first, and a null list is skipped.
    customerGrades?.let { list.addAll(customerGrades) }
    // Additional qualifications are appended after the grades.
    utkAdditionals?.let { list.addAll(utkAdditionals) }
    // The emptiness check is needed because reduce throws on an empty list. For example, grades
    // ["A","B"] and additionals ["C"] give A, comma resource, B, comma resource, C, while a single
    // element is returned unchanged.
    return if (list.isNotEmpty()) list.reduce { acc, s -> acc + ResourceUtil.getString(R.string.comma) + s } else ""
  }
}
