package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName

/**
 * One unread flag per notification tab, plus the total unread count.
 */
data class UnReadNotify(
    @SerializedName("isActivityHaveUnReadNotify")
    val isActivityHaveUnReadNotify: Boolean,
    @SerializedName("isSystemHaveUnReadNotify")
    val isSystemHaveUnReadNotify: Boolean,
    @SerializedName("isBrandHaveUnReadNotify")
    val isBrandHaveUnReadNotify: Boolean,
    @SerializedName("unReadCount")
    val unReadCount: Int
)
