/*
 * Holds a customer's yearly grade progress as Gson parses it: the current grade, the next grade
 * with its amounts, and period bounds kept as plain strings. Unlike CustomerGrade, it does not
 * implement Serializable.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName

/**
 * Every property is non-null, but Gson fills them by reflection, so a key missing from the JSON
 * leaves that property null or zero despite its type.
 */
data class CustomerGradeProgress(
    @SerializedName("customerGrade")
    val customerGrade: Int,
    @SerializedName("endAt")
    val endAt: String,
    @SerializedName("gradeAmount")
    val gradeAmount: Int,
    @SerializedName("gradeName")
    val gradeName: String,
    @SerializedName("isArriveGrade")
    val isArriveGrade: Boolean,
    @SerializedName("isDisplayGradeNode")
    val isDisplayGradeNode: Boolean,
    @SerializedName("nextCustomerGrade")
    val nextCustomerGrade: Int,
    @SerializedName("nextGradeAmount")
    val nextGradeAmount: Int,
    @SerializedName("nextGradeName")
    val nextGradeName: String,
    @SerializedName("nextIffAmount")
    val nextIffAmount: Int,
    @SerializedName("startAt")
    val startAt: String,
    @SerializedName("thisYearTransAmount")
    val thisYearTransAmount: Int
)
