/*
 * Holds one customer coupon as Gson reads it from JSON, with each property bound to its JSON key
 * by @SerializedName. The status and redeem type fields go through their own type adapters instead
 * of Gson's default enum mapping. The barcode helper derives a short index from the barcode's
 * final character.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zenlano.parklane.member.coupon.MyCouponStatusTypeAdapter
import com.zenlano.parklane.member.coupon.RedeemTypeAdapter
import com.zenlano.parklane.member.coupon.enums.MyCouponStatus
import com.zenlano.parklane.member.coupon.enums.RedeemType

data class CustomerCouponInfo(
    @SerializedName("couponBarcode")
    val couponBarcode: String?,
    @SerializedName("couponDescription")
    val couponDescription: String,
    @SerializedName("couponId")
    val couponId: String,
    @SerializedName("couponImageUrl")
    val couponImageUrl: String,
    @SerializedName("couponName")
    val couponName: String,
    @SerializedName("couponNote")
    val couponNote: String?,
    @SerializedName("couponStatus")
    @JsonAdapter(MyCouponStatusTypeAdapter::class)
    val couponStatus: MyCouponStatus,
    @SerializedName("couponSubTitle")
    val couponSubTitle: String,
    @SerializedName("couponTitle")
    val couponTitle: String,
    @SerializedName("couponValue")
    val couponValue: Int,
    @SerializedName("startAt")
    val startAt: String?,
    @SerializedName("endAt")
    val endAt: String?,
    @SerializedName("usedAt")
    val usedAt: String?,
    @SerializedName("location")
    val location: String?,
    @SerializedName("redeemType")
    @JsonAdapter(RedeemTypeAdapter::class)
    val redeemType: RedeemType,
) {
    /**
     * Returns the barcode's last character as a string, so "4902012345" gives "5". A null barcode
     * falls back to the empty string, and an empty barcode also yields empty because takeLast(1)
     * then takes nothing.
     */
    fun getBarcodeIndex(): String {
        return couponBarcode?.takeLast(1) ?: ""
    }
}
