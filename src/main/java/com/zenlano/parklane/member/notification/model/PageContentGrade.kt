/*
 * Grade notice payload whose JSON sets customerGrade and endDate; appPageIdType has no key and
 * stays reassignable; Serializable lets it enter a Bundle.
 */
package com.zenlano.parklane.member.notification.model

import com.google.gson.annotations.SerializedName
import com.zenlano.parklane.member.notification.enums.AppPageIdType
import java.io.Serializable

data class PageContentGrade(
    @SerializedName("customerGrade")
    val customerGrade: String,
    @SerializedName("endDate")
    val endDate: String,
    var appPageIdType: AppPageIdType
) : Serializable
