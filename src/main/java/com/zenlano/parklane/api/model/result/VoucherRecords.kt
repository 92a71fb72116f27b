/*
 * Pairs a voucher record list, read by Gson from JSON key dataList, with nullable total count and
 * page count.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class VoucherRecords(
    @SerializedName("dataList")
    val voucherRecordList: ArrayList<VoucherRecord>,
    @SerializedName("totalCount")
    val totalCount: Int?,
    @SerializedName("totalPage")
    val totalPage: Int?
)
