/*
 * Holds a customer summary that Gson decodes from a JSON response, with each property bound to a
 * JSON key through SerializedName.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zenlano.parklane.home.enums.member.CustomerGradeLevel
import com.zenlano.parklane.home.typeAdapter.CustomerGradeTypeAdapter

/**
 * The grade is read through CustomerGradeTypeAdapter into CustomerGradeLevel instead of Gson's
 * default enum handling. Gson fills these fields reflectively, so a missing key can leave its JVM
 * default.
 */
data class HomePageCustomerInfo(
        @SerializedName("birthdayPointMultiplier")
        val birthdayPointMultiplier: Int,
        @SerializedName("couponQuantity")
        val couponQuantity: Int,
        @SerializedName("customerAdditionals")
        val customerAdditionals: ArrayList<CustomerAdditional>,
        @SerializedName("customerGrade")
        @JsonAdapter(CustomerGradeTypeAdapter::class)
        val customerGrade: CustomerGradeLevel,
        @SerializedName("gradeName")
        val gradeName: String,
        @SerializedName("isDisplayBirthdayPoint")
        val isDisplayBirthdayPoint: Boolean,
        @SerializedName("pointBalance")
        val pointBalance: Int,
        @SerializedName("voucherAmount")
        val voucherAmount: Int
)
