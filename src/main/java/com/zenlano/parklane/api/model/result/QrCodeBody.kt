/*
 * Wraps a single QR code string under the JSON key qrCodeString.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName

data class QrCodeBody(
    @SerializedName("qrCodeString")
    val qrCodeString: String
)
