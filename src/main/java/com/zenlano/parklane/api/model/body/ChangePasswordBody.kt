/*
 * Request body of three password strings, keyed in JSON by their property names since none carries
 * a SerializedName.
 */
package com.zenlano.parklane.api.model.body

data class ChangePasswordBody(
    val checkNewPassword: String,
    val newPassword: String,
    val oldPassword: String
)
