/*
 * Request body holding a single signUpId integer, which Gson writes under the JSON key "signUpId".
 */
package com.zenlano.parklane.api.model.body

import com.google.gson.annotations.SerializedName

data class CancelActivitySessionSignUpBody(
    @SerializedName("signUpId") val signUpId: Int
)
