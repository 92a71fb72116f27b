package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName

/**
 * 取得商家
 *
 * @property businessTypesName 主題類型
 * @property distance 距離
 * @property shopId id
 * @property shopImageUrl 商家首圖
 * @property shopName 名稱
 * @property shopType 商家身份
 * @property sort 排序
 * @property themeCategoryName 主題種類
 * @property isCollected 是否被使用者收藏
 */
data class Shop(
    @SerializedName("businessTypesName")
    val businessTypesName: String,
    @SerializedName("distance")
    val distance: Float,
    @SerializedName("shopId")
    val shopId: Int,
    @SerializedName("shopImageUrl")
    val shopImageUrl: String,
    @SerializedName("shopName")
    val shopName: String,
    @SerializedName("shopType")
    val shopType: Int,
    @SerializedName("sort")
    val sort: Int,
    @SerializedName("themeCategoryName")
    val themeCategoryName: String?,
    @SerializedName("isCollected")
    val isCollected: Boolean
)
