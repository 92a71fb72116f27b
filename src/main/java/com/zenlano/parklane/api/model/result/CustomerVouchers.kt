/*
 * Holds one page of customer vouchers with optional total counts, mapped from the JSON keys
 * dataList, totalCount and totalPage.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class CustomerVouchers(

  @SerializedName("dataList")
  val customerVoucherList: ArrayList<CustomerVoucher>,
  @SerializedName("totalCount")
  val totalCount: Int?,
  @SerializedName("totalPage")
  val totalPage: Int?

)
