/*
 * Opens the destination of a pending notification inside NotificationCenterActivity. It first
 * tries the Notify stored in the activity's launch intent under "NOTIFY_DATA" and returns early
 * once that notification is handled. Otherwise it looks up the notification whose id matches
 * readNotify in the current list and dispatches on the same open type. A link opens a VIEW intent,
 * grade and birthday pages are shown by writing the Compose states passed in, other app pages go
 * to handleAppPageId, and notification content starts NotificationActivity through resultLauncher.
 * Both paths end with mViewModel.clearReadNotify().
 */
package com.zenlano.parklane.member.notification.view

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.gson.Gson
import com.zenlano.parklane.api.model.result.Notify
import com.zenlano.parklane.member.notification.enums.AppPageIdType
import com.zenlano.parklane.member.notification.enums.NotifyOpenType
import com.zenlano.parklane.member.notification.model.PageContentBirthday
import com.zenlano.parklane.member.notification.model.PageContentGrade
import kotlinx.coroutines.delay

internal suspend fun NotificationCenterActivity.handleNotifyOpen(
    readNotify: State<Int?>,
    pageGrade: MutableState<PageContentGrade?>,
    onShowGrade: MutableState<Boolean>,
    pageBirthday: MutableState<PageContentBirthday?>,
    showBirthday: MutableState<Boolean>,
    resultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    notifyList: State<List<Notify>?>
) {
    // With no pending id the function returns at once, without clearing anything.
    val notifyId = readNotify.value ?: return
    val notifyItem = notifyId.toInt()
    // API 33 and later use the typed getSerializableExtra overload. Older releases use the untyped
    // one with a safe cast, so an extra that is not a Notify gives null.
    val map = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        intent.getSerializableExtra(
            "NOTIFY_DATA",
            Notify::class.java
        )
    } else {
        intent.getSerializableExtra("NOTIFY_DATA") as? Notify
    }
    if (map != null) {
        // The result is false only for CONNECT with a null linkUrl; every other branch yields
        // true. A false result falls through to the list lookup below.
        val opened = when (map.notifyOpenType) {
            NotifyOpenType.CONNECT -> {
                val urlString = map.linkUrl
                if (urlString != null) {
                    startActivity(Intent("android.intent.action.VIEW", Uri.parse(urlString)))
                    true
                } else {
                    false
                }
            }

            NotifyOpenType.APP_PAGE -> {
                when (map.appPageId) {
                    AppPageIdType.UPGRADE -> {
                        val content = Gson().fromJson(
                            map.pageContent,
                            PageContentGrade::class.java
                        )
                        // UPGRADE and KEEP_GRADE both parse into PageContentGrade, so the page id
                        // is copied onto the content to tell them apart.
                        content.appPageIdType = map.appPageId
                        pageGrade.value = content
                        // The content state is written before the show flag, with a 100 ms
                        // suspension between them, so the flag turns true only after the content
                        // is in place.
                        delay(100L)
                        onShowGrade.value = true
                        true
                    }

                    AppPageIdType.KEEP_GRADE -> {
                        val content = Gson().fromJson(
                            map.pageContent,
                            PageContentGrade::class.java
                        )
                        content.appPageIdType = map.appPageId
                        pageGrade.value = content
                        delay(100L)
                        onShowGrade.value = true
                        true
                    }

                    AppPageIdType.BIRTHDAY -> {
                        pageBirthday.value = Gson().fromJson(
                            map.pageContent,
                            PageContentBirthday::class.java
                        )
                        delay(100L)
                        showBirthday.value = true
                        true
                    }

                    else -> {
                        // Any other page id is passed to handleAppPageId with the whole Notify and
                        // counts as opened.
                        handleAppPageId(map.appPageId, map)
                        true
                    }
                }
            }

            NotifyOpenType.NOTIFICATION_CONTENT -> {
                resultLauncher.launch(
                    NotificationActivity.getStartIntent(
                        this,
                        map.notifyId,
                        map.notifySourceType
                    )
                )
                true
            }

            // NON opens nothing but still counts as handled, so the pending id is cleared.
            NotifyOpenType.NON -> true
        }
        if (opened) {
            mViewModel.clearReadNotify()
            return
        }
    }
    // Fallback path: the match is by notifyId within the current list. A null list or no match
    // skips straight to the final clear.
    val readItem = notifyList.value?.firstOrNull { it.notifyId == notifyItem }
    if (readItem != null) {
        Log.d("pkl", "NotificationCenterActivity View readItem: $readItem")
        when (readItem.notifyOpenType) {
            NotifyOpenType.CONNECT -> {
                val urlString = readItem.linkUrl
                // A link notification without a URL does nothing here.
                if (urlString != null) {
                    startActivity(Intent("android.intent.action.VIEW", Uri.parse(urlString)))
                }
            }

            NotifyOpenType.APP_PAGE -> {
                when (readItem.appPageId) {
                    AppPageIdType.UPGRADE -> {
                        val content = Gson().fromJson(
                            readItem.pageContent,
                            PageContentGrade::class.java
                        )
                        content.appPageIdType = readItem.appPageId
                        pageGrade.value = content
                        // Unlike the intent path, the show flag is set right after the content,
                        // with no delay.
                        onShowGrade.value = true
                    }

                    AppPageIdType.KEEP_GRADE -> {
                        val content = Gson().fromJson(
                            readItem.pageContent,
                            PageContentGrade::class.java
                        )
                        content.appPageIdType = readItem.appPageId
                        pageGrade.value = content
                        onShowGrade.value = true
                    }

                    AppPageIdType.BIRTHDAY -> {
                        pageBirthday.value = Gson().fromJson(
                            readItem.pageContent,
                            PageContentBirthday::class.java
                        )
                        showBirthday.value = true
                    }

                    else -> handleAppPageId(readItem.appPageId, readItem)
                }
            }

            NotifyOpenType.NOTIFICATION_CONTENT -> {
                resultLauncher.launch(
                    NotificationActivity.getStartIntent(
                        this, readItem.notifyId,
                        readItem.notifySourceType
                    )
                )
            }

            NotifyOpenType.NON -> Unit
        }
    }
    // Reached after the fallback path, and runs whether or not a matching item was found.
    mViewModel.clearReadNotify()
}
