/*
 * Immutable holder for app version, device model, system version and an integer system code.
 */
package com.zenlano.parklane.api.model.body

data class RegisterDeviceBody(
    val appVersion: String,
    val deviceModel: String,
    val deviceSystemVersion: String,
    val system: Int
)
