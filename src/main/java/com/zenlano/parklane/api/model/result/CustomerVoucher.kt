/*
 * Describes one voucher a customer holds, read by Gson from JSON and Serializable so it can be
 * handed on intact.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Start and end times stay raw strings, and status, balance and value stay plain integers with no
 * parsing or mapping here.
 */
data class CustomerVoucher(
    @SerializedName("endAt")
    val endAt: String,
    @SerializedName("startAt")
    val startAt: String,
    @SerializedName("voucherBalance")
    val voucherBalance: Int,
    @SerializedName("voucherId")
    val voucherId: String,
    @SerializedName("voucherImageUrl")
    val voucherImageUrl: String,
    @SerializedName("voucherName")
    val voucherName: String,
    @SerializedName("voucherStatus")
    val voucherStatus: Int,
    @SerializedName("voucherValue")
    val voucherValue: Int
) : Serializable
