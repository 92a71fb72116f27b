/*
 * Gathers sign-up fields; only email and additionalSerialNum may be null, all others are non-null
 * strings.
 */
package com.zenlano.parklane.api.model.body

data class RegisterBody(
    val mobile: String,
    val password: String,
    val name: String,
    val birthday: String,
    val gender: String,
    val cityCode: String,
    val zipCode: String,
    val email: String?,
    val additionalSerialNum: String?
)
