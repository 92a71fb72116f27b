/*
 * Gson model pairing page cursors with the next-page string.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName

data class IGPaging(
    @SerializedName("cursors")
    val cursors: IGPagingCursors,
    @SerializedName("next")
    val next: String
)
