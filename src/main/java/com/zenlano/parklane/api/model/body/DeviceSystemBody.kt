/*
 * Request body describing a device by its key, notification setting, OS version and app version;
 * notifyToken is the only field that may be null.
 */
package com.zenlano.parklane.api.model.body

data class DeviceSystemBody(
    val deviceKey: String,
    val isEnableNotify: Boolean,
    val notifyToken: String?,
    val deviceSystemVersion: String, // 安卓6.0之类的
    val appVersion: String // 当前的版本
)
