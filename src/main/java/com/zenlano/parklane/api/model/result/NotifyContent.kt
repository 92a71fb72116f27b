/*
 * Describes one notification as Gson reads it from a JSON result, with each property bound to the
 * key in its SerializedName annotation. The page id and notification type become enums through the
 * adapter classes named in their JsonAdapter annotations, in place of Gson's default enum mapping.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zenlano.parklane.member.notification.enums.AppPageIdType
import com.zenlano.parklane.member.notification.enums.NotifyType
import com.zenlano.parklane.member.notification.typeAdapter.AppPageIdTypeAdapter
import com.zenlano.parklane.member.notification.typeAdapter.NotifyTypeTypeAdapter

/**
 * Only the in-app page id, link URL and page data index are nullable.
 */
data class NotifyContent(
    @SerializedName("content")
    val content: String,
    @SerializedName("notifyId")
    val notifyId : Int,
    @SerializedName("notifyInsideAppPageId")
    @JsonAdapter(AppPageIdTypeAdapter::class)
    val notifyInsideAppPageId : AppPageIdType?,
    @SerializedName("notifyInsideLinkUrl")
    val notifyInsideLinkUrl : String?,
    @SerializedName("notifyInsidePageDataIndex")
    val notifyInsidePageDataIndex : String?,
    @SerializedName("notifyTitle")
    val notifyTitle : String,
    @SerializedName("notifyType")
    @JsonAdapter(NotifyTypeTypeAdapter::class)
    val notifyType: NotifyType,
    @SerializedName("pushAt")
    val pushAt : String,
)
