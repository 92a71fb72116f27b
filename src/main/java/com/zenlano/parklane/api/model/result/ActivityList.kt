/*
 * Gson result model for one page of Activity entries, with the total item count and total page
 * count.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName

data class ActivityList(
    @SerializedName("dataList")
    val dataList: ArrayList<Activity>,
    @SerializedName("totalCount")
    val totalCount: Int,
    @SerializedName("totalPage")
    val totalPage: Int
)
