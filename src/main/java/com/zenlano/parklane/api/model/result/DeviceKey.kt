/*
 * Carries a single device key string from an API result.
 */
package com.zenlano.parklane.api.model.result

data class DeviceKey(
  val deviceKey: String
)
