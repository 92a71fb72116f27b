/*
 * Gson model holding the before and after cursor strings of a page.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName

data class IGPagingCursors(
    @SerializedName("after")
    val after: String,
    @SerializedName("before")
    val before: String
)
