/*
 * Gson model of one notification: its text, title and read flag, source and open type, optional
 * link and tracking URLs, the app page it targets with that page's content and index, and the push
 * time. It implements Serializable, so every field type, including the three enums, must be
 * serializable too.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zenlano.parklane.member.notification.enums.AppPageIdType
import com.zenlano.parklane.member.notification.enums.NotifyOpenType
import com.zenlano.parklane.member.notification.enums.NotifySourceType
import com.zenlano.parklane.member.notification.typeAdapter.AppPageIdTypeAdapter
import com.zenlano.parklane.member.notification.typeAdapter.NotifyOpenTypeTypeAdapter
import com.zenlano.parklane.member.notification.typeAdapter.NotifySourceTypeTypeAdapter
import java.io.Serializable

data class Notify(
    @SerializedName("appPageId")
    @JsonAdapter(AppPageIdTypeAdapter::class)
    val appPageId: AppPageIdType? = AppPageIdType.NON,
    @SerializedName("content")
    val content: String,
    @SerializedName("isRead")
    var isRead: Boolean,
    @SerializedName("linkUrl")
    val linkUrl: String? = "",
    @SerializedName("trackUrl")
    val trackUrl: String? = "",
    @SerializedName("notifyId")
    val notifyId: Int,
    @SerializedName("notifyOpenType")
    @JsonAdapter(NotifyOpenTypeTypeAdapter::class)
    val notifyOpenType: NotifyOpenType,
    @SerializedName("notifySourceType")
    @JsonAdapter(NotifySourceTypeTypeAdapter::class)
    val notifySourceType: NotifySourceType,
    @SerializedName("notifyTitle")
    val notifyTitle: String? = "",
    @SerializedName("pageContent")
    val pageContent: String?,
    @SerializedName("pageDataIndex")
    val pageDataIndex: String?,
    @SerializedName("pushAt")
    val pushAt: String?
): Serializable
