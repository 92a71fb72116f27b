/*
 * Fixed Gson keys; password and checkPassword are stored as given, and nothing here compares them.
 */
package com.zenlano.parklane.api.model.body

import com.google.gson.annotations.SerializedName

data class UpdatePasswordBody(
    @SerializedName("mobile")
    val mobile: String, //手机号
    @SerializedName("password")
    val password: String,
    @SerializedName("checkPassword")
    val checkPassword: String
)
