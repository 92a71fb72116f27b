/*
 * Carries the outcome of scanning a code: its type, plus the optional gifts and URL that Gson
 * fills from JSON.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zenlano.parklane.member.scan.enums.ScanCodeType
import com.zenlano.parklane.member.scan.typeAdapter.ScanCodeTypeAdapter

data class ScanCodeResult(
    @JsonAdapter(ScanCodeTypeAdapter::class)
    @SerializedName("scanType")
    val scanType: ScanCodeType,
    @SerializedName("gifts")
    val gifts: ArrayList<Gift>?,
    @SerializedName("url")
    val url: String?,
)
