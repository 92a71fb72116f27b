/*
 * Wraps one page of Activity items with total counts. Every property has a default, so an empty
 * instance needs no arguments.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class CustomerActivityCollections(
    @SerializedName("dataList")
    val dataList: ArrayList<Activity> = arrayListOf(),
    @SerializedName("totalCount")
    val totalCount: Int = 0,
    @SerializedName("totalPage")
    val totalPage: Int = 0
)
