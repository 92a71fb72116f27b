package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName

/**
 * 取得商家類別
 */
data class ShopCategory(
    @SerializedName("shopThemeCategoryId")
    val shopThemeCategoryId: Int,
    @SerializedName("shopThemeCategoryName")
    val shopThemeCategoryName: String
)
