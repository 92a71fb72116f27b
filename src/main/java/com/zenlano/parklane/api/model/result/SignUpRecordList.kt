/*
 * Gson-mapped page of sign-up records: one page's list plus total record and page counts.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class SignUpRecordList(
    @SerializedName("dataList")
    val dataList: ArrayList<SignUpRecord>,
    @SerializedName("totalCount")
    val totalCount: Int,
    @SerializedName("totalPage")
    val totalPage: Int
)
