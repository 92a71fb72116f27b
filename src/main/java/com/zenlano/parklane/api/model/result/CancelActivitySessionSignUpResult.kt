/*
 * Carries the reply to cancelling an activity session sign-up, mapped from JSON by Gson through
 * each SerializedName key.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * The error message and shortfall list are nullable, so absent keys leave them null.
 */
data class CancelActivitySessionSignUpResult(
    @SerializedName("isCancelUTKGift") val isCancelUTKGift: Boolean,
    @SerializedName("isSuccessCancelUTKGift") val isSuccessCancelUTKGift: Boolean,
    @SerializedName("cancelGiftErrorMessage") val cancelGiftErrorMessage: String?,
    @SerializedName("cancelGiftShortfalls") val cancelGiftShortfalls: ArrayList<CancelGiftShortfall>?
) : Serializable
