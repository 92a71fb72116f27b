/*
 * Error body shape used to read the DeviceToken data for password-related login errors.
 */
package com.zenlano.parklane.api

import com.zenlano.parklane.api.model.result.DeviceToken

internal data class LoginErrorModel(
    val success: Boolean,
    val httpStatus: Int,
    val code: String?,
    val message: String?,
    val data: DeviceToken
)
