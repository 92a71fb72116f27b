/*
 * Gson maps the capitalized keys ContinuationGradeName and ThisTransAmt onto camelCase properties,
 * both kept as strings.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName

data class ToastContentJs(
    @SerializedName("ContinuationGradeName")
    val continuationGradeName: String,
    @SerializedName("ThisTransAmt")
    val thisTransAmt: String,
)
