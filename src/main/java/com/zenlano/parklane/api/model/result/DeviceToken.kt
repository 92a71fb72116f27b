/*
 * Holds a device token, its expiry kept as text, and a refresh token.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName

data class DeviceToken(
  @SerializedName("deviceToken")
  val deviceToken: String,
  @SerializedName("expiredAt")
  val expiredAt: String,
  @SerializedName("refreshToken")
  val refreshToken: String
)
