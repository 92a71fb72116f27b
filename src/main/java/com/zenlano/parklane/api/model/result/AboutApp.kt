/*
 * Groups app version, device details and notification token into one immutable value.
 */
package com.zenlano.parklane.api.model.result

data class AboutApp(
    val appVersion: String,
    val deviceKey: String,
    val deviceModel: String,
    val deviceSystemVersion: String,
    val notifyToken: String,
)
