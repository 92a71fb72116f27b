/*
 * Gson model holding one page of IGMedia from "data" plus its paging.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName

data class IGUserMedia(
    @SerializedName("data")
    val medias :ArrayList<IGMedia>,
    @SerializedName("paging")
    val paging : IGPaging
)
