package com.zenlano.parklane.api.model.result

/**
 * voucherTransType is compared with TransType.type.
 */
data class VoucherRecord(
    val invoiceAmount: Int,
    val usedVoucherAmount: Int,
    val voucherTransType: String,
    val transAt: String,
    val transCounterName: String,
    val transMerchantName: String
)
