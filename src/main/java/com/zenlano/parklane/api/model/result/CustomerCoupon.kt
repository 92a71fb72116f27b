/*
 * Holds one customer coupon as read by Gson, with each property bound to its JSON key and the
 * status decoded through MyCouponStatusTypeAdapter; implementing Serializable lets the record be
 * written with Java serialization.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zenlano.parklane.member.coupon.MyCouponStatusTypeAdapter
import com.zenlano.parklane.member.coupon.enums.MyCouponStatus
import java.io.Serializable

data class CustomerCoupon(
    @SerializedName("couponId")
    val couponId: String,
    @SerializedName("couponDescription")
    val couponDescription: String?,
    @SerializedName("couponBalance")
    val couponBalance: Int,
    @SerializedName("couponBarcode")
    val couponBarcode: String,
    @SerializedName("couponImageUrl")
    val couponImageUrl: String?,
    @SerializedName("couponName")
    val couponName: String,
    @SerializedName("couponStatus")
    @JsonAdapter(MyCouponStatusTypeAdapter::class)
    val couponStatus: MyCouponStatus,
    @SerializedName("couponValue")
    val couponValue: Int,
    @SerializedName("lowerBound")
    val lowerBound: Long,
    @SerializedName("startAt")
    val startAt: String,
    @SerializedName("endAt")
    val endAt: String,
    @SerializedName("usedAt")
    val usedAt: String,
    @SerializedName("upperBound")
    val upperBound: Long,
) : Serializable {
    /**
     * Computed on each read from couponBarcode and never stored, so it always matches the current
     * barcode.
     */
    val barcodeIndex: String
        get() {
            // Takes the final character, so "ABC123" yields "3"; an empty barcode gives start
            // index -1 and substring throws.
            return couponBarcode.substring(couponBarcode.length - 1)
        }
}
