/*
 * Wraps the list of customer grades found under the customerGrades key.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializing this works because ArrayList and each CustomerGrade element are both Serializable.
 */
data class CustomerGrades(
    @SerializedName("customerGrades")
    val customerGrades: ArrayList<CustomerGrade>
) : Serializable
