/*
 * Wraps one page of collected Shop items with total counts; every field has a default, so a
 * no-argument instance is an empty page.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName

data class CustomerShopCollections (
    @SerializedName("dataList")
    val dataList: ArrayList<Shop> = arrayListOf(),
    @SerializedName("totalCount")
    val totalCount: Int = 0,
    @SerializedName("totalPage")
    val totalPage: Int = 0
)
