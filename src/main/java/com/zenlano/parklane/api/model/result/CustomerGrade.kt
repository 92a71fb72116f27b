/*
 * Holds one customer grade tier as parsed by Gson, with each property bound to the JSON key named
 * in its annotation.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only note is declared nullable, and implementing Serializable lets an instance be written
 * through Java object serialization.
 */
data class CustomerGrade(
    @SerializedName("customerGrade")
    val customerGrade: Int,
    @SerializedName("gradeName")
    val gradeName: String,
        @SerializedName("isThisGrade")
        val isThisGrade: Boolean,
    @SerializedName("note")
    val note: String?,
    @SerializedName("remark")
    val remark: String,
    @SerializedName("requirement")
    val requirement: String,
    @SerializedName("rewardRemark")
    val rewardRemark: String
): Serializable
