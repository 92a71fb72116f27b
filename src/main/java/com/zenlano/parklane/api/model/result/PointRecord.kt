/*
 * Describes one point transaction: invoice amount, points, type, counter and merchant names, with
 * its time kept as a string.
 */
package com.zenlano.parklane.api.model.result

data class PointRecord(
    val invoiceAmount: Int,
    val pointQuantity: Int,
    val pointTransType: String,
    val transAt: String,
    val transCounterName: String,
    val transMerchantName: String
)
