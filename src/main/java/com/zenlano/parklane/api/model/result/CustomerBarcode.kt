/*
 * Gson result model for a customer's barcode and QR code, grade and nested additional entries.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName

data class CustomerBarcode(
    @SerializedName("customerAdditionals") val customerAdditionals: ArrayList<CustomerAdditional>,
    @SerializedName("customerBarcode") val customerBarcode: String,
    @SerializedName("customerGrade") val customerGrade: Int,
    @SerializedName("customerQRCode") val customerQRCode: String,
    @SerializedName("gradeName") val gradeName: String,
    @SerializedName("qrCodeExpiredAt") val qrCodeExpiredAt: String
)
