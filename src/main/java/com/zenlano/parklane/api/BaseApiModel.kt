/*
 * Generic response envelope holding a success flag, HTTP status, optional code and message, and a
 * payload.
 */
package com.zenlano.parklane.api

data class BaseApiModel<out T>(
    val success: Boolean,
    val httpStatus: Int,
    val code: String?,
    val message: String?,
    val data: T? = null
)
