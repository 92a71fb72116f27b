package com.zenlano.parklane.api.model.body

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zenlano.parklane.member.notification.enums.NotifySourceType
import com.zenlano.parklane.member.notification.typeAdapter.NotifySourceTypeTypeAdapter

/**
 * 단일 알림 읽음 처리 요청 Body
 */
data class ReadNotifyBody(
    @SerializedName("notifyId")
    val notifyId: Int,

    @SerializedName("notifySourceType")
    @JsonAdapter(NotifySourceTypeTypeAdapter::class)
    val notifySourceType: NotifySourceType
)
