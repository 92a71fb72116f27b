/*
 * Wraps transaction records with total count and page count, either possibly null.
 */
package com.zenlano.parklane.api.model.result

import java.util.ArrayList

data class TransactionRecords(
    val dataList: ArrayList<TransactionRecord>,
    val totalCount: Int?,
    val totalPage: Int?
)
