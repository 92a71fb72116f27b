/*
 * Gson payload for a birthday reward notice; endDate stays a raw string and the three numbers are
 * plain Ints.
 */
package com.zenlano.parklane.member.notification.model

import com.google.gson.annotations.SerializedName

data class PageContentBirthday(
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("birthdayPointMultiplier")
    val birthdayPointMultiplier: Int,
    @SerializedName("endDate")
    val endDate: String,
    @SerializedName("pointBalance")
    val pointBalance: Int
)
