/*
 * Draws the notification center screen as the content of a ConstraintLayout. It reads screen state
 * from the State holders passed in and sends taps back to the activity. Each call writes the
 * content tracker, resets the scope and creates seven references. It then lays out a background
 * image, a header with a back button and a row of three tabs, followed by one of three bodies:
 * grey placeholders while customerNotifies is null, an empty-state message when the list is null
 * or empty, or a lazy list of notifications and section headings. Once notifications are loaded, a
 * hint appears while hasNotifyPermission is false and leads either to a permission request or to
 * the system settings page; a change in the scope's helpers hash afterwards schedules
 * onHelpersChanged.
 */
package com.zenlano.parklane.member.notification.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.core.content.ContextCompat
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieConstants
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.CustomerNotifies
import com.zenlano.parklane.api.model.result.NotificationContent
import com.zenlano.parklane.api.model.result.UnReadNotify
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.base.style.notoSansBold
import com.zenlano.parklane.member.notification.enums.NotifyType
import com.zenlano.parklane.member.notification.ui.NotificationItem
import com.zenlano.parklane.member.notification.ui.OpenNotificationHint
import com.zenlano.parklane.member.notification.ui.TabItemWithDot
import com.zenlano.parklane.util.Extension

/**
 * The class keeps no fields beyond its constructor parameters, and invoke reads the State holders
 * while composing, so a change to any of them recomposes the parts that read it.
 */
class ViewConstraintLayoutLambda(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val activity: NotificationCenterActivity,
    private val unReadNotifyCount: State<UnReadNotify>,
    private val selectedTab: State<NotifyType>,
    private val customerNotifies: State<CustomerNotifies?>,
    private val requestPermission: ManagedActivityResultLauncher<String?, Boolean>,
    private val notifyList: State<MutableList<Any>?>,
    private val scrollState: LazyListState,
    private val isContentLoading: State<Boolean>,
    private val lottieComposition: LottieCompositionResult,
    private val isLastPage: State<Boolean>,
    private val hasNotifyPermission: MutableState<Boolean>,
) {
    /**
     * The opt-in is needed because LocalOverscrollConfiguration, used around the list, is an
     * experimental foundation API.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke() {
        // The tracker is written first, on every composition of this content, so whatever observes
        // contentTracker can tell that the content was composed again.
        contentTracker.value = Unit
        // The helpers hash is captured before reset so it can be compared with the value left
        // after this pass; reset clears the references and helpers of the previous pass, so the
        // refs below are created fresh each time.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        with(scope) {
            // All seven references are created on every pass, but several are attached only in
            // some branches below; a ref with no composable constrained to it in a pass simply
            // positions nothing.
            val (topBar, topOverlay, tabContainer, rvContainer, emptyListContainer, loadingContainer, systemPermissionHint) = scope.createRefs()
            // Crop scaling fills whatever area the topBar constraint gives the image, cutting off
            // the overflow instead of leaving gaps.
            Image(
                painter = painterResource(R.drawable.img_bg_shadow_b),
                contentDescription = null,
                modifier = Modifier.constrainAs(topBar, NotificationCenterActivityViewLambda())
                    ,
                contentScale = ContentScale.Crop
            )
            // Header below the status bar
            ConstraintLayout(
                modifier = Modifier
                    .constrainAs(topOverlay, NotificationCenterActivityViewLambda3())
                    .background(
                        colorResource(R.color.transparent)
                    )
                    .padding(top = Extension.getStatusBarHeight())
            ) {
                // The nested ConstraintLayout has its own scope, so this reference belongs to the
                // header only and does not affect the outer helpers hash.
                val iconContainer = createRef()
                // Clipping to a circle comes before the background, so the brown fill is drawn
                // round, and the clickable area is clipped to the same circle.
                Box(
                    modifier = Modifier
                        .constrainAs(
                            iconContainer,
                            NotificationCenterActivityViewLambda1()
                        )
                        .clip(CircleShape)
                        .background(colorResource(R.color.brown_30))
                        .clickable(onClick = NotificationCenterActivityViewLambda2(activity))
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_back),
                        contentDescription = null,
                        modifier = Modifier.padding(4.dp),
                        tint = colorResource(R.color.white)
                    )
                }
            }
            // The tab row is constrained against topOverlay, so it follows the header's height,
            // which includes the status bar padding; the list and the placeholder are in turn
            // constrained against tabContainer.
            Row(
                modifier = Modifier
                    .constrainAs(tabContainer, NotificationCenterActivityViewLambda5(topOverlay)),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Each tab is marked selected by comparing the selected type's value with a fixed
                // number: 2 for the brand tab, 0 for personal and 1 for system. The tabs are shown
                // in the order brand, personal, system, which is not their numeric order. The dot
                // comes from the matching unread check, and a tap passes the enum constant to
                // activity.onTabSelected.
                TabItemWithDot(stringResource(R.string.notify_brand), selectedTab.value.value == 2, unReadNotifyCount.value.isBrandHaveUnReadNotify()) {
                    activity.onTabSelected(NotifyType.BRAND)
                }
                TabItemWithDot(stringResource(R.string.notify_personal), selectedTab.value.value == 0, unReadNotifyCount.value.isActivityHaveUnReadNotify()) {
                    activity.onTabSelected(NotifyType.ACTIVITY)
                }
                TabItemWithDot(stringResource(R.string.notify_system), selectedTab.value.value == 1, unReadNotifyCount.value.isSystemHaveUnReadNotify()) {
                    activity.onTabSelected(NotifyType.SYSTEM)
                }
            }
            // A null customerNotifies means no response has been received yet and the placeholder
            // below is shown; a non-null value with a null or empty list shows the empty state
            // instead.
            if (customerNotifies.value != null) {
                if (!notifyList.value.isNullOrEmpty()) {
                    // Providing null for the overscroll configuration turns off the overscroll
                    // effect for the list inside this block only.
                    CompositionLocalProvider(
                        LocalOverscrollConfiguration provides null
                    ) {
                        LazyColumn(
                            modifier = Modifier.constrainAs(
                                rvContainer,
                                NotificationCenterActivityViewLambda6(tabContainer)
                            ),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            state = scrollState,
                            contentPadding = PaddingValues(20.dp)
                        ) {
                            // The item count is the list size read during composition. Each
                            // element is drawn by its runtime type: NotificationContent as a
                            // notification card and String as a section heading, while any other
                            // type emits nothing for its slot. Callbacks pass the index so the
                            // activity can address the element, and the read callback hands the
                            // activity a setter that writes an updated value into the same list,
                            // in place, at the given position.
                            items(notifyList.value!!.size) { index ->
                                when (notifyList.value!![index]) {
                                    is NotificationContent -> NotificationItem(
                                        notifyContent = notifyList.value!![index] as NotificationContent,
                                        onNotificationItemClick = {
                                            activity.onNotificationItemClick(index, it)
                                        },
                                        onNotificationDelete = {
                                            activity.onNotificationDelete(index, it)
                                        },
                                        onNotificationRead = {
                                            activity.onReadNotification(index, it, { value, position ->
                                                notifyList.value?.set(position, value)
                                            })
                                        }
                                    )
                                    is String -> {
                                        // The heading is the string itself above a row of divider,
                                        // icon, label and divider; both dividers have weight 1f,
                                        // so they split the leftover width equally and keep the
                                        // icon and label centred.
                                        Column(
                                            modifier = Modifier
                                                .fillMaxWidth(),
                                            verticalArrangement = Arrangement.spacedBy(4.dp),
                                            horizontalAlignment = Alignment.Start
                                        ) {
                                            Text(
                                                text = notifyList.value!![index] as String,
                                                color = colorResource(R.color.neutral_100),
                                                style = Extension.h9(notoSansBold)
                                            )
                                            Row(
                                                modifier = Modifier.fillMaxWidth(),
                                                horizontalArrangement = Arrangement.spacedBy(
                                                    4.dp,
                                                    Alignment.CenterHorizontally
                                                ),
                                                verticalAlignment = Alignment.CenterVertically
                                            ) {
                                                CustomDivider(
                                                    color = colorResource(R.color.neutral_70),
                                                    thickness = 0.5.dp,
                                                    modifier = Modifier
                                                        .weight(1f)
                                                )
                                                ParkLaneSuggestIcon()
                                                Text(
                                                    text = stringResource(R.string.recommendation),
                                                    color = colorResource(R.color.neutral_80),
                                                    style = Extension.h12(notoSans)
                                                )
                                                CustomDivider(
                                                    color = colorResource(R.color.neutral_70),
                                                    thickness = 0.5.dp,
                                                    modifier = Modifier
                                                        .weight(1f)
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                            // The loading footer is appended as one extra item only while a page
                            // is loading and the last page has not been reached; for example,
                            // loading on the last page adds no footer.
                            if (isContentLoading.value && customerNotifies.value != null && !isLastPage.value) {
                                item {
                                    // The 10dp outer padding plus an extra 70dp at the bottom
                                    // leave room below the spinner at the end of the list.
                                    Row(
                                        modifier = Modifier
                                            .padding(10.dp)
                                            .padding(bottom = 70.dp)
                                            .fillMaxWidth(),
                                        horizontalArrangement = Arrangement.spacedBy(
                                            8.dp,
                                            Alignment.CenterHorizontally
                                        ),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // The animation loops for as long as the footer item stays
                                        // in composition and is drawn in a fixed 20 by 20dp box.
                                        LottieAnimation(
                                            composition = lottieComposition.value,
                                            iterations = LottieConstants.IterateForever,
                                            alignment = Alignment.CenterStart,
                                            modifier = Modifier
                                                .height(20.dp)
                                                .width(20.dp)
                                        )
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // The empty state is constrained against topOverlay rather than tabContainer,
                    // so its position comes from its own constraint block, not from the tabs.
                    Column(
                        modifier = Modifier
                            .constrainAs(emptyListContainer, NotificationCenterActivityViewLambda7(topOverlay)),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(R.drawable.img_empty),
                            contentDescription = null
                        )
                        Text(
                            text = stringResource(R.string.notification_empty),
                            color = colorResource(R.color.neutral_60),
                            style = Extension.h9(notoSans)
                        )
                    }
                }
                // The hint sits inside the loaded branch, so it never appears while the
                // placeholders are showing, even if permission is missing.
                if (!hasNotifyPermission.value) {
                    OpenNotificationHint(
                        modifier = Modifier.constrainAs(systemPermissionHint, NotificationCenterActivityViewLambda8())
                    ) {
                        // From API 33, notifications need the POST_NOTIFICATIONS runtime
                        // permission, so on those versions the code first checks whether a system
                        // dialog can still be requested.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            //檢查是否需要透過權限請求的方式開啟通知權限設定頁面
                            val permissionCheck = ContextCompat.checkSelfPermission(
                                activity,
                                Manifest.permission.POST_NOTIFICATIONS
                            )
                            // shouldShowRequestPermissionRationale returns true after the user has
                            // denied the request once, when the dialog can still be shown, so the
                            // hint is hidden and the request is launched. In every other case the
                            // settings page opens; for example, a first tap before any request was
                            // made gives not granted with rationale false, which leads to
                            // settings.
                            if (permissionCheck != PackageManager.PERMISSION_GRANTED
                                && activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
                            ) {

                                // 關閉本地的提示狀態
                                hasNotifyPermission.value = true

                                // 嘗試申請權限
                                requestPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
                            } else {
                                // 開啟應用程式詳情頁
                                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                // The URI carries the activity's own package name, so the settings
                                // screen is opened for this app, and any result comes back to the
                                // activity with request code 0.
                                val uri: Uri = Uri.fromParts("package", activity.packageName, null)
                                intent.setData(uri)
                                activity.startActivityForResult(intent, 0)
                            }
                        } else {
                            // 開啟應用程式詳情頁
                            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            // Below API 33 there is no runtime permission to request, so the
                            // settings page is the only route offered here.
                            val uri: Uri = Uri.fromParts("package", activity.packageName, null)
                            intent.setData(uri)
                            activity.startActivityForResult(intent, 0)
                        }
                    }
                }
            }
            // This placeholder is the counterpart of the loaded branch above: exactly one of the
            // two is composed on each pass.
            if (customerNotifies.value == null) {
                // Placeholder shown until the notifications are loaded
                ConstraintLayout(
                    modifier = Modifier
                        .constrainAs(loadingContainer, NotificationCenterActivityViewLambda9(tabContainer))
                        .padding(horizontal = 20.dp)
                ) {
                    // Each grey box is 76dp tall, and its top padding grows by 20dp per index, so
                    // the four boxes start at 0, 20, 40 and 60dp from the top of the container.
                    repeat(4) {
                        Column(
                            modifier = Modifier
                                .padding(top = (20 * it).dp)
                                .fillMaxWidth()
                                .height(76.dp)
                                .background(
                                    colorResource(R.color.neutral_20),
                                    RoundedCornerShape(8.dp)
                                )
                        ) { }
                    }
                }
            }
        }
        // The comparison uses the hash captured before reset. SideEffect runs only after this
        // composition has been applied, so onHelpersChanged is called at most once per pass and
        // only when the helpers differ from the previous pass.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
