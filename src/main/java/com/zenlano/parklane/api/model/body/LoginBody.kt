/*
 * Carries the device key, mobile number and password together as one immutable value.
 */
package com.zenlano.parklane.api.model.body

data class LoginBody(
    val deviceKey: String,
    val mobile: String,
    val password: String
)
