/*
 * Pairs a device token with a refresh token in one immutable value.
 */
package com.zenlano.parklane.api.model.body

data class RefreshTokenBody(
    val deviceToken: String,
    val refreshToken: String
)
