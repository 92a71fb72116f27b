/*
 * Request body pairing a mobile number string with a checkCode string.
 */
package com.zenlano.parklane.api.model.body

data class CheckSMSBody(
    val checkCode: String,
    val mobile: String
)
