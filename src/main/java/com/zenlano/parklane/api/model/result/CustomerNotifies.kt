/*
 * Wraps one page of Notify items together with total item and page counts, as parsed by Gson.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName

data class CustomerNotifies(
    @SerializedName("dataList")
    val dataList: List<Notify>,
    @SerializedName("totalCount")
    val totalCount: Int,
    @SerializedName("totalPage")
    val totalPage: Int
)
