/*
 * Pairs a theme category's numeric id with its name, both filled by Gson from JSON keys of the
 * same names.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName

data class ActivityThemeCategory(
    @SerializedName("themeCategoryId")
    val themeCategoryId: Int,
    @SerializedName("themeCategoryName")
    val themeCategoryName: String
)
