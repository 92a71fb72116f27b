/*
 * Holds one transaction's time, merchant, counter, invoice number and two integer amounts.
 */
package com.zenlano.parklane.api.model.result

data class TransactionRecord(
    val transAt: String,
    val transMerchantName: String,
    val transCounterName: String,
    val invoiceNumber: String,
    val transAmount: Int,
    val invoiceAmount: Int
)
