/*
 * Holds a list of point records plus a total count and page count, both nullable.
 */
package com.zenlano.parklane.api.model.result

import java.util.ArrayList

data class PointRecords(
    val dataList: ArrayList<PointRecord>,
    val totalCount: Int?,
    val totalPage: Int?
)
