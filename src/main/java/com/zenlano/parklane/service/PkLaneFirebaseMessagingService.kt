/*
 * Turns incoming Firebase Cloud Messaging data payloads into system notifications that open a
 * chosen screen, and reports new messaging tokens to the backend. onMessageReceived increments a
 * persisted notification counter, builds a Notify from the payload's string map, picks a
 * destination Intent from the open type and page id, wraps it in a PendingIntent and passes it to
 * sendMessage. sendMessage registers the channel, then posts the notification only when a stored
 * token is non-empty and the app's process appears among the running processes. onNewToken reads
 * the stored device key and calls configureDeviceSystem, which saves the token after
 * configureDeviceSystemFlow's backend call succeeds. The injected DataStore holds the counter,
 * keys and tokens that all these paths read or write.
 */
package com.zenlano.parklane.service

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import com.zenlano.parklane.R
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.Notify
import com.zenlano.parklane.base.WebViewActivity
import com.zenlano.parklane.coupon.view.CouponInfoActivity
import com.zenlano.parklane.coupon.view.CouponListActivity
import com.zenlano.parklane.home.view.HomeActivity
import com.zenlano.parklane.login.repository.LaunchRepository
import com.zenlano.parklane.member.coupon.view.MyCouponActivity
import com.zenlano.parklane.member.notification.enums.AppPageIdType
import com.zenlano.parklane.member.notification.enums.NotifyOpenType
import com.zenlano.parklane.member.notification.enums.NotifySourceType
import com.zenlano.parklane.member.notification.view.NotificationActivity
import com.zenlano.parklane.member.notification.view.NotificationCenterActivity
import com.zenlano.parklane.member.point.view.PointActivity
import com.zenlano.parklane.member.signUpRecord.view.SignUpRecordInfoActivity
import com.zenlano.parklane.member.voucher.view.VoucherActivity
import com.zenlano.parklane.util.DataStore
import com.zenlano.parklane.util.ResourceUtil
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject

class PkLaneFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Background scope on the IO dispatcher shared by the coroutines that report the messaging
     * token.
     */
    private val scope: CoroutineScope = CoroutineScope(Job() + Dispatchers.IO)
    val dataStore: DataStore by inject()
    val repository: LaunchRepository by inject()
    /**
     * Holds the counter value read back in onMessageReceived; sendMessage later shows it as the
     * notification's number.
     */
    private var notifyCount = 0

    override fun onMessageReceived(message: RemoteMessage) {
        // Blocks the receiving thread until the counter has been incremented and read back, so
        // notifyCount is current before the notification is built; an unset preference yields 1.
        runBlocking {
            dataStore.addNotifyCount()
            notifyCount = dataStore.getPreferenceValue(dataStore.notifyCountKey).firstOrNull() ?: 1
        }

        val data = message.data
        Log.d("pkl", "Fcm receive data: $data")
        // Missing numeric keys default to 0 before the enum lookups, missing Content and pushAt
        // become empty strings, and isRead is true only for the text "true" in any letter case; a
        // non-numeric id string makes toInt throw NumberFormatException.
        val notify = Notify(
            appPageId = AppPageIdType.getTypeByValue(data["AppPageId"]?.toInt() ?: 0),
            content = data["Content"] ?: "",
            isRead = data["isRead"].toBoolean(),
            linkUrl = data["LinkUrl"],
            trackUrl = data["TrackUrl"],
            notifyId = data["NotifyId"]?.toInt() ?: 0,
            notifyOpenType = NotifyOpenType.getTypeByValue(data["NotifyOpenType"]?.toInt() ?: 0),
            notifySourceType = NotifySourceType.getTypeByValue(data["NotifySourceType"]?.toInt() ?: 0),
            notifyTitle = data["NotifyTitle"],
            pageContent = data["PageContent"],
            pageDataIndex = data["PageDataIndex"],
            pushAt = data["pushAt"] ?: "",
        )

        //會依據推播所帶的資料，直接進入所選定之指定 app 內的頁面
        var intent = Intent()
        // Notification-content and NON open types show the notification detail screen; CONNECT
        // opens LinkUrl in a web view, passing an empty string when no link was sent.
        intent = when (notify.notifyOpenType) {
            NotifyOpenType.NOTIFICATION_CONTENT,
            NotifyOpenType.NON
            -> NotificationActivity.getStartIntent(
                this, notify.notifyId, notify.notifySourceType, notify.trackUrl
            )

            NotifyOpenType.CONNECT
            -> WebViewActivity.getIntent(
                this, notify.linkUrl ?: "", notify.trackUrl
            )

            // Maps the in-app page id to a screen; page ids that resolve to NON or to null fall
            // back to the same notification detail screen used above.
            NotifyOpenType.APP_PAGE
            -> when (notify.appPageId) {
                // All home-area pages open HomeActivity, which receives the whole Notify under the
                // NOTIFY_DATA extra.
                AppPageIdType.INDEX,
                AppPageIdType.MEMBER,
                AppPageIdType.ACTIVITY,
                AppPageIdType.EVENT_LIST,
                AppPageIdType.SHOP,
                AppPageIdType.SHOP_INFO,
                AppPageIdType.MY_BARCODE_QR_CODE,
                -> HomeActivity.getIntent(this, false).apply {
                    putExtra("NOTIFY_DATA", notify)
                }

                // Membership grade and birthday pages land on the notification center.
                AppPageIdType.KEEP_GRADE,
                AppPageIdType.UPGRADE,
                AppPageIdType.BIRTHDAY,
                -> NotificationCenterActivity.getStartIntent(this, notify.trackUrl)

                AppPageIdType.POINT_EXPIRED,
                AppPageIdType.GET_POINT
                -> PointActivity.getIntent(this, notify.trackUrl)

                AppPageIdType.MY_TICKET_LIST
                -> MyCouponActivity.getIntent(this, trackUrl = notify.trackUrl)

                // PageDataIndex carries the coupon's perk id as text; when it is absent an empty
                // string is passed.
                AppPageIdType.COUPON_CONTENT
                -> CouponInfoActivity.getIntent(
                    context = this,
                    perkId = notify.pageDataIndex.orEmpty(),
                    trackUrl = notify.trackUrl
                )

                AppPageIdType.COUPON_LIST
                -> CouponListActivity.getIntent(this, trackUrl = notify.trackUrl)

                AppPageIdType.PERK_LIST
                -> VoucherActivity.getIntent(this, notify.trackUrl)

                // Here the same index is parsed as an Int, so "12" gives 12, while "abc" or a
                // missing value gives 0.
                AppPageIdType.ACTIVITY_TICKET
                -> SignUpRecordInfoActivity.getIntent(
                    this, notify.pageDataIndex?.toIntOrNull() ?: 0, notify.trackUrl
                )

                AppPageIdType.NON
                -> NotificationActivity.getStartIntent(
                    this, notify.notifyId, notify.notifySourceType, notify.trackUrl
                )


                null -> NotificationActivity.getStartIntent(
                    this, notify.notifyId, notify.notifySourceType, notify.trackUrl
                )
            }
        }
        // Every target intent receives the Notify, so the home-page intents get the same extra
        // written a second time.
        intent.putExtra("NOTIFY_DATA", notify)

        // NEW_TASK is needed because the activity is started from a service context rather than
        // from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every message, so
        // its extras are replaced by the newest payload.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        sendMessage(notify.notifyTitle ?: "", notify.content, pendingIntent)
    }

    /**
     * The token is reported only when a device key has already been saved; with no key, nothing is
     * sent from here.
     */
    override fun onNewToken(token: String) {
        scope.launch {
            dataStore.getPreferenceValue(dataStore.deviceKeyKey).firstOrNull()?.let {
                configureDeviceSystem(it, token)
            }
        }
    }

    /**
     * Builds a high-priority, auto-cancelling notification whose number is the stored counter, and
     * posts it on the main thread only if the conditions checked below hold.
     */
    fun sendMessage(title: String, content: String?, intent: PendingIntent? = null) {
        val channelId = ResourceUtil.getString(R.string.notification_channel_id)

        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.logo_cmp_direct_w)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(intent)
                .setShowWhen(true)
                .setAutoCancel(true)
                .setNumber(notifyCount)
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        //noinspection InlinedApi
        val channel = NotificationChannel(
            channelId,
            ResourceUtil.getString(R.string.app_name),
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.setShowBadge(true)

        // Creating a channel with an existing id does not make a duplicate, so running this on
        // every message is allowed.
        notificationManager.createNotificationChannel(channel)

        // The post waits for the stored FCM token to be read; because async is awaited at once,
        // this behaves like a direct sequential read.
        CoroutineScope(Dispatchers.Main).launch {
            val token = async {
                dataStore.getPreferenceValue(dataStore.fcmTokenKey).firstOrNull()
            }.await()

            // Needs a non-empty stored token and a running app process; the fixed id 1 means each
            // new notification replaces the previous one.
            if (token.isNullOrEmpty().not()) {
                if (isAppAlive(this@PkLaneFirebaseMessagingService)) {
                    Log.d("pkl", "PkLaneFirebaseMessagingService sendMessage")
                    notificationManager.notify(1, builder.build())
                }
            }
        }
    }

    /**
     * Returns true at the first running process whose name equals this app's package name, and
     * false if none matches.
     */
    fun isAppAlive(context: Context): Boolean {
        val activityManager: ActivityManager =
            context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        activityManager.runningAppProcesses.forEach {
            if (it.processName == applicationContext.packageName) return true
        }
        return false
    }

    /**
     * Collects the single result from configureDeviceSystemFlow; only Success stores the given
     * token, which may be null, error results are logged, and session-related results are ignored.
     */
    fun configureDeviceSystem(
        deviceKey: String,
        fcmToken: String? = null
    ) {
        scope.launch {
            configureDeviceSystemFlow(
                deviceKey = deviceKey, fcmToken = fcmToken
            ).collect {
                when (it) {
                    is ApiResult.Success -> {
                        dataStore.setFcmToken(fcmToken)
                    }

                    is ApiResult.ApiError -> Log.e(
                        "PK_Lane",
                        "App FCM token update api error"
                    )

                    is ApiResult.NoNetworkError -> Log.e(
                        "PK_Lane",
                        "App FCM token update no network error"
                    )

                    is ApiResult.NetworkError -> Log.e(
                        "PK_Lane",
                        "App FCM token update network error"
                    )

                    is ApiResult.KickedOff -> Unit
                    is ApiResult.TokenExpired -> Unit
                    is ApiResult.PasswordRenew -> Unit
                }
            }
        }
    }

    /**
     * Cold flow that emits exactly one repository result, sending allow-notify as false when that
     * preference is unset; the work runs on the IO dispatcher.
     */
    fun configureDeviceSystemFlow(
        deviceKey: String,
        fcmToken: String? = null
    ): Flow<ApiResult<Any>> =
        flow {
            val allowNotify = dataStore.getPreferenceValue(dataStore.allowNotifyKey)
                .firstOrNull() ?: false

            emit(
                repository.configureDeviceSystem(
                    deviceKey, allowNotify, fcmToken
                )
            )
        }.flowOn(Dispatchers.IO)
}
