/*
 * Gson reads one page of shops from JSON, along with the total item count, the page count and a
 * map link.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName

data class Shops(
    @SerializedName("dataList")
    val dataList: ArrayList<Shop>,
    @SerializedName("totalCount")
    val totalCount: Int,
    @SerializedName("totalPage")
    val totalPage: Int,
    @SerializedName("mapUrl")
    val mapUrl: String = ""
)
