/*
 * Describes one gift parsed from JSON with Gson. The gift type and the point and coupon receive
 * statuses go through their own type adapters into enums instead of default enum mapping. The
 * other fields stay plain strings and numbers.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zenlano.parklane.member.scan.enums.CouponReceiveStatus
import com.zenlano.parklane.member.scan.enums.GiftType
import com.zenlano.parklane.member.scan.enums.PointReceiveStatus
import com.zenlano.parklane.member.scan.typeAdapter.CouponReceiveStatusTypeAdapter
import com.zenlano.parklane.member.scan.typeAdapter.GiftTypeTypeAdapter
import com.zenlano.parklane.member.scan.typeAdapter.PointReceiveStatusTypeAdapter

/**
 * Only giftType, couponId, couponName and giftQuantity are declared non-null.
 * shoppingCashReceiveStatus stays a raw Int with no adapter, unlike the other two receive
 * statuses.
 */
data class Gift(
  @SerializedName("giftType")
  @JsonAdapter(GiftTypeTypeAdapter::class)
  val giftType: GiftType,
  @SerializedName("couponId")
  val couponId: String,
  @SerializedName("couponName")
  val couponName: String,
  @SerializedName("couponDescription")
  val couponDescription: String?,
  @SerializedName("couponImageUrl")
  val couponImageUrl: String?,
  @SerializedName("startAt")
  val startAt: String?,
  @SerializedName("endAt")
  val endAt: String?,
  @SerializedName("giftQuantity")
  val giftQuantity: Int,
  @SerializedName("pointReceiveStatus")
  @JsonAdapter(PointReceiveStatusTypeAdapter::class)
  val pointReceiveStatus: PointReceiveStatus?,
  @SerializedName("couponReceiveStatus")
  @JsonAdapter(CouponReceiveStatusTypeAdapter::class)
  val couponReceiveStatus: CouponReceiveStatus?,
  @SerializedName("shoppingCashReceiveStatus")
  val shoppingCashReceiveStatus: Int?
)
