/*
 * One wallet entry in the cancel result's shortfall list, filled by Gson from the SerializedName
 * keys.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Dates stay raw strings, and the balance and retrieved quantities are plain integers with no
 * check tying them together.
 */
data class CancelGiftShortfall (
    @SerializedName("walletId") val walletId: String,
    @SerializedName("walletName") val walletName: String,
    @SerializedName("walletType") val walletType: Int,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("walletDesc") val walletDesc: String?,
    @SerializedName("walletStartDate") val walletStartDate: String?,
    @SerializedName("walletCloseDate") val walletCloseDate: String?,
    @SerializedName("walletBalanceQty") val walletBalanceQty: Int,
    @SerializedName("walletRetrievedQty") val walletRetrievedQty: Int
) : Serializable
