/*
 * Shows one notification in full and turns its know-more button into navigation or a pop-up. The
 * launch extras carry the notification id, the source type and an optional tracking URL. onCreate
 * reports the URL, SetView asks NotificationViewModel for the notification, View draws the view
 * model's notificationContent, and SetObserve turns uiState into dialogs or a loading indicator.
 * The pop-up state that View creates is shared between the know-more click handler and the grade
 * and birthday pop-ups. handleAppPageId maps an app page type either to starting another activity
 * or to setting RESULT_NEED_JUMP and closing.
 */
package com.zenlano.parklane.member.notification.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.NotifyContent
import com.zenlano.parklane.base.BaseActivity
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.GAEvent
import com.zenlano.parklane.base.enums.GASourcePage
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.coupon.view.CouponInfoActivity
import com.zenlano.parklane.coupon.view.CouponListActivity
import com.zenlano.parklane.home.view.HomeActivity
import com.zenlano.parklane.member.coupon.view.MyCouponActivity
import com.zenlano.parklane.member.notification.enums.AppPageIdType
import com.zenlano.parklane.member.notification.enums.NotifySourceType
import com.zenlano.parklane.member.notification.model.PageContentBirthday
import com.zenlano.parklane.member.notification.model.PageContentGrade
import com.zenlano.parklane.member.notification.viewModel.NotificationViewModel
import com.zenlano.parklane.member.point.view.PointActivity
import com.zenlano.parklane.member.signUpRecord.view.SignUpRecordInfoActivity
import com.zenlano.parklane.member.voucher.view.VoucherActivity
import com.zenlano.parklane.util.AnalyticsLogger
import com.zenlano.parklane.util.Extension

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Detail screen for one notification. It fetches the notification by id and source type, then
 * either opens another screen or returns RESULT_NEED_JUMP to the caller, depending on the
 * notification's links and page data.
 */
class NotificationActivity : BaseActivity() {

    /**
     * Koin's viewModel delegate resolves this lazily, scoped to this activity. onCreate, SetView,
     * SetObserve and View all use the same instance.
     */
    val mViewModel by viewModel<NotificationViewModel>()

    companion object {
        // These extra keys are written in getStartIntent and read back in onCreate and SetView.
        const val NOTIFICATION_ID = "NOTIFICATION_ID"
        const val NOTIFY_SOURCE_TYPE = "NOTIFY_SOURCE_TYPE"
        const val TRACK_URL = "TRACK_URL"

        // The source type is stored as a Serializable extra, which is why SetView reads it with
        // getSerializableExtra. A null trackUrl still puts the key, but getStringExtra then
        // returns null, so onCreate skips callCDP.
        fun getStartIntent(context: Context, notificationId: Int, notifySourceType: NotifySourceType, trackUrl: String? = null) = Intent(context, NotificationActivity::class.java).apply {
            putExtra(NOTIFICATION_ID, notificationId)
            putExtra(NOTIFY_SOURCE_TYPE, notifySourceType)
            putExtra(TRACK_URL, trackUrl)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        slideInBottom(false)
        super.onCreate(savedInstanceState)
        // This runs only on the first onCreate, so a recreated activity does not report the
        // tracking URL again.
        if (savedInstanceState == null) {
            intent.getStringExtra(TRACK_URL)?.let { url ->
                mViewModel.callCDP(url)
            }
        }
    }

    @Composable
    override fun getViewModel(): BaseViewModel = mViewModel

    @Composable
    override fun SetView() {
        View()

        // A missing id falls back to 0. A missing source type, or one that is not a
        // NotifySourceType, means getNotification is never called, and the screen keeps only the
        // shadow image and header.
        val notificationId = intent.getIntExtra(NOTIFICATION_ID, 0)
        // API 33 added the typed getSerializableExtra. Older versions use the untyped form, and
        // the as? cast turns a value of the wrong type into null.
        val notifySourceType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(NOTIFY_SOURCE_TYPE, NotifySourceType::class.java)
        } else {
            intent.getSerializableExtra(NOTIFY_SOURCE_TYPE) as? NotifySourceType
        }
        notifySourceType?.let { type ->
            mViewModel.getNotification(notificationId, type)
        }

        SetObserve()
    }

    @Composable
    fun SetObserve() {
        // uiState is LiveData observed as Compose state, so each new value recomposes this when
        // block. Before the first value it is null and falls to else, which draws nothing.
        val uiState by mViewModel.uiState.observeAsState()

        when (uiState) {
            is ScreenState.ApiError -> {
                val error = (uiState as ScreenState.ApiError).error
                // Both buttons only reset the state to None, which removes the dialog on the next
                // recomposition; the failed call is not retried here.
                ShowApiErrorDialog(
                    apiException = error,
                    positiveAction = { mViewModel.setUiState(ScreenState.None) },
                    negativeAction = { mViewModel.setUiState(ScreenState.None) }
                )
            }

            is ScreenState.NoNetworkError -> {
                val action = (uiState as ScreenState.NoNetworkError).action
                // The state is reset before the stored retry action runs. If the action sets a new
                // error state, that state is kept rather than overwritten by None.
                ShowNoNetworkError {
                    mViewModel.setUiState(ScreenState.None)
                    action.invoke()
                }
            }

            is ScreenState.NetworkError -> {
                val action = (uiState as ScreenState.NetworkError).action
                ShowNetworkErrorDialog(
                    positiveAction = {
                        mViewModel.setUiState(ScreenState.None)
                        action.invoke()
                    }, negativeAction = {
                        mViewModel.setUiState(ScreenState.None)
                    }
                )
            }

            is ScreenState.KickedOff -> {
                val apiException = (uiState as ScreenState.KickedOff).error
                // Dismissing clears the state, starts HomeActivity and then calls fadeOut(true) on
                // this activity.
                ShowKickOffDialog(apiException) {
                    mViewModel.setUiState(ScreenState.None)
                    startActivity(HomeActivity.getIntent(this))
                    fadeOut(true)
                }
            }

            is ScreenState.TokenExpired -> {
                val action = (uiState as ScreenState.TokenExpired).action
                // Nothing is drawn for this state. The state's action is passed to refreshToken in
                // the view model.
                mViewModel.refreshToken(action)
            }

            is ScreenState.Loading -> {
                ShowLoading()
            }

            else -> {

            }
        }
    }

    @Composable
    fun View() {
        // collectAsStateWithLifecycle stops collecting while the activity is below STARTED and
        // keeps the last value it received.
        val notificationContent by mViewModel.notificationContent.collectAsStateWithLifecycle()
        // The navigation bar height becomes bottom padding on the whole layout, so the button
        // pinned to the parent bottom stays above that bar. The header does the same at the top
        // with the status bar height.
        val bottomPaddingDp = Extension.getNavigationBarHeight()

        // The know-more button fills these for grade and birthday page data and raises the flags;
        // the pop-ups below show them.
        val mPageContentGrade = remember { mutableStateOf<PageContentGrade?>(null) }
        val showGrade = remember { mutableStateOf(false) }
        val mPageContentBirthday = remember { mutableStateOf<PageContentBirthday?>(null) }
        val showBirthday = remember { mutableStateOf(false) }

        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = bottomPaddingDp)
        ) {
            // Ref order is shadow, header, title, push time, body, button.
            val (shadow, header, title, date, contentText, btn) = createRefs()

            // Shadow background image at the top
            Image(
                painter = painterResource(R.drawable.img_bg_shadow_b),
                contentDescription = null,
                modifier = Modifier.constrainAs(shadow, `NotificationActivity$View$1$1$1`),
                contentScale = ContentScale.Crop
            )

            // Header bar below the status bar, holding the close icon
            ConstraintLayout(
                modifier = Modifier
                    .constrainAs(header, `NotificationActivity$View$1$2$1`)
                    .background(colorResource(R.color.transparent))
                    .padding(top = Extension.getStatusBarHeight())
            ) {
                val close = createRef()
                // The 8.dp padding sits inside the 40.dp box, so the icon is 24.dp.
                Image(
                    painter = painterResource(R.drawable.icon_24_close),
                    contentDescription = "close",
                    modifier = Modifier
                        .size(40.dp)
                        .constrainAs(close) {
                            // The icon is placed 8.dp from the header's end edge and centred
                            // vertically, which puts it inside the area left below the status-bar
                            // padding.
                            end.linkTo(parent.end, 8.dp)
                            centerVerticallyTo(parent)
                        }
                        .padding(8.dp)
                        .clickable { slideOutBottom(true) }
                )
            }

            // When content is null, only the shadow image and header are drawn.
            val content = notificationContent
            if (content != null) {
                Text(
                    text = content.notifyTitle,
                    modifier = Modifier
                        .constrainAs(title, remember(header) { BelowTopBarConstraint(header) })
                        .padding(horizontal = 20.dp),
                    color = colorResource(R.color.neutral),
                    textAlign = TextAlign.Start,
                    style = Extension.h6(NotoSansMedium)
                )

                // Only the first 16 characters of pushAt are shown; for example, a 19-character
                // timestamp loses its last 3 characters.
                Text(
                    text = content.pushAt.substring(0, 16),
                    modifier = Modifier
                        .constrainAs(date, remember(title) { BelowTitleConstraint(title) })
                        .padding(horizontal = 20.dp),
                    color = colorResource(R.color.neutral_60),
                    textAlign = TextAlign.Start,
                    style = Extension.h10(NotoSansLight)
                )

                // Constraints and padding come before verticalScroll, so only the body scrolls.
                Column(
                    modifier = Modifier
                        .constrainAs(contentText, remember(date) { BelowDateTimeConstraint(date) })
                        .padding(horizontal = 20.dp)
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.Start
                ) {
                    // fillMaxWidth inside the padded column makes the body wrap at the 20.dp side
                    // margins rather than at its own text width.
                    Text(
                        text = content.content,
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(R.color.neutral_80),
                        style = Extension.h9(NotoSans)
                    )
                }

                // The button shows only when there is a target: a non-empty link URL, a non-empty
                // page data index, or any app page id.
                if (!content.notifyInsideLinkUrl.isNullOrEmpty() ||
                    !content.notifyInsidePageDataIndex.isNullOrEmpty() ||
                    content.notifyInsideAppPageId != null
                ) {
                    // ParentBottomConstraint pins the button to the parent bottom, which the outer
                    // navigation-bar padding keeps clear of the system bar.
                    ParklanePrimaryBtn(
                        stringResource(R.string.notification_know_more),
                        Modifier
                            .constrainAs(btn, ParentBottomConstraint)
                            .padding(horizontal = 20.dp),
                        null, null, true, null, null, null, false,
                        remember(content) {
                            // remember(content) builds the click handler once for each
                            // notification content, so recomposition does not replace it. It
                            // receives this activity and the four pop-up holders that the pop-ups
                            // below read.
                            NotifyContentClick(content, this@NotificationActivity, mPageContentGrade, showGrade, mPageContentBirthday, showBirthday)
                        }
                    )
                }
            }
        }

        // A pop-up is composed only once its content has been set. Closing sets just the flag to
        // false and keeps the content, so AnimatedVisibility stays in composition and can play the
        // fade-out.
        mPageContentGrade.value?.let { gradeContent ->
            AnimatedVisibility(visible = showGrade.value, enter = fadeIn(), exit = fadeOut()) {
                // This screen has no grade call behind the member rights link.
                GradeView(gradeContent, {}) {
                    showGrade.value = false
                }
            }
        }

        // This follows the same pattern as the grade pop-up, using BirthdayView and its own flag.
        mPageContentBirthday.value?.let { birthdayContent ->
            AnimatedVisibility(visible = showBirthday.value, enter = fadeIn(), exit = fadeOut()) {
                BirthdayView(birthdayContent) {
                    showBirthday.value = false
                }
            }
        }
    }

    /**
     * A null or unlisted type does nothing. Tab-style targets return RESULT_NEED_JUMP with the
     * type under APP_PAGE_TYPE_ID, and the index under APP_PAGE_INDEX where one applies.
     */
    fun handleAppPageId(type: AppPageIdType?, content: NotifyContent) {
        // RESULT_NEED_JUMP and its extras reach the activity that started this one for a result.
        // Targets that start an activity leave this screen open underneath.
        when (type) {
            AppPageIdType.ACTIVITY_TICKET -> {
                // A null or non-numeric index becomes 0; for example, "12" gives 12 and "12a"
                // gives 0.
                startActivity(SignUpRecordInfoActivity.getIntent(this, content.notifyInsidePageDataIndex?.toIntOrNull() ?: 0))
            }

            // These three types pass only the type, and the receiving activity decides where to
            // go. finish() ends this screen without the slide-out call that the shop types use.
            AppPageIdType.MEMBER, AppPageIdType.INDEX, AppPageIdType.EVENT_LIST -> {
                val data = Intent().apply {
                    putExtra("APP_PAGE_TYPE_ID", type)
                }
                setResult(NotificationCenterActivity.RESULT_NEED_JUMP, data)
                finish()
            }

            AppPageIdType.MY_TICKET_LIST -> {
                startActivity(MyCouponActivity.getIntent(this))
            }

            // Same as above, plus the raw page data index string, which may be null.
            AppPageIdType.ACTIVITY -> {
                val data = Intent().apply {
                    putExtra("APP_PAGE_TYPE_ID", type)
                    putExtra("APP_PAGE_INDEX", content.notifyInsidePageDataIndex)
                }
                setResult(NotificationCenterActivity.RESULT_NEED_JUMP, data)
                finish()
            }

            // SHOP and SHOP_INFO set the same extras as ACTIVITY but leave through
            // slideOutLeft(true) instead of finish().
            AppPageIdType.SHOP -> {
                val data = Intent().apply {
                    putExtra("APP_PAGE_TYPE_ID", type)
                    putExtra("APP_PAGE_INDEX", content.notifyInsidePageDataIndex)
                }
                setResult(NotificationCenterActivity.RESULT_NEED_JUMP, data)
                slideOutLeft(true)
            }

            AppPageIdType.SHOP_INFO -> {
                val data = Intent().apply {
                    putExtra("APP_PAGE_TYPE_ID", type)
                    putExtra("APP_PAGE_INDEX", content.notifyInsidePageDataIndex)
                }
                setResult(NotificationCenterActivity.RESULT_NEED_JUMP, data)
                slideOutLeft(true)
            }

            AppPageIdType.PERK_LIST -> {
                startActivity(VoucherActivity.getIntent(this))
            }

            AppPageIdType.COUPON_LIST -> {
                startActivity(CouponListActivity.getIntent(this))
            }
            // Both point types open the same point screen, with no extra data.
            AppPageIdType.GET_POINT,
            AppPageIdType.POINT_EXPIRED -> {
                startActivity(PointActivity.getIntent(this))
            }
            // The GA event records the notification detail as the perk source page before the
            // coupon screen opens. A null index is passed as an empty string.
            AppPageIdType.COUPON_CONTENT -> {
                AnalyticsLogger.sendGAEvent(
                    GAEvent.Perk_Source_Page, null,
                    GASourcePage.NotificationDetail.additionalParam
                )
                startActivity(CouponInfoActivity.getIntent(this, content.notifyInsidePageDataIndex ?: ""))
            }
            else -> {}
        }
    }

}
