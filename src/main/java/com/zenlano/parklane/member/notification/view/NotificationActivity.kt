package com.zenlano.parklane.member.notification.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.google.gson.Gson
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.NotifyContent
import com.zenlano.parklane.base.BaseActivity
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.GAEvent
import com.zenlano.parklane.base.enums.GASourcePage
import com.zenlano.parklane.base.enums.ScreenState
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
 * either opens another screen or returns result code 9898 to the caller, depending on the
 * notification's links and page data.
 */
class NotificationActivity : BaseActivity() {

    val mViewModel by viewModel<NotificationViewModel>()

    companion object {
        const val NOTIFICATION_ID = "NOTIFICATION_ID"
        const val NOTIFY_SOURCE_TYPE = "NOTIFY_SOURCE_TYPE"
        const val TRACK_URL = "TRACK_URL"

        // The source type travels as a Serializable extra and trackUrl may be null. A null
        // trackUrl means onCreate makes no CDP call.
        fun getStartIntent(context: Context, notificationId: Int, notifySourceType: NotifySourceType, trackUrl: String? = null) = Intent(context, NotificationActivity::class.java).apply {
            putExtra(NOTIFICATION_ID, notificationId)
            putExtra(NOTIFY_SOURCE_TYPE, notifySourceType)
            putExtra(TRACK_URL, trackUrl)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        slideInBottom(false)
        super.onCreate(savedInstanceState)
        // This runs on every onCreate, so a recreated activity reports the same tracking URL
        // again.
        intent.getStringExtra(TRACK_URL)?.let { url ->
            mViewModel.callCDP(url)
        }
    }

    @Composable
    override fun getViewModel(): BaseViewModel = mViewModel

    @Composable
    override fun SetView() {
        View()

        // A missing id falls back to 0. The fetch happens only when a source type was passed.
        val notificationId = intent.getIntExtra(NOTIFICATION_ID, 0)
        // API 33 and later use the typed lookup. Older versions use the untyped one with a safe
        // cast, so a wrong type yields null and skips the fetch.
        val notifySourceType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(NOTIFY_SOURCE_TYPE, NotifySourceType::class.java)
        } else {
            intent.getSerializableExtra(NOTIFY_SOURCE_TYPE) as? NotifySourceType
        }
        // This is called directly during composition, so it runs again whenever SetView
        // recomposes.
        notifySourceType?.let { type ->
            mViewModel.getNotification(notificationId, type)
        }

        SetObserve()
    }

    @Composable
    fun SetObserve() {
        // Every dialog below sets the state back to None when dismissed, which removes it from
        // composition.
        val uiState by mViewModel.uiState.observeAsState()

        when (uiState) {
            is ScreenState.ApiError -> {
                val error = (uiState as ScreenState.ApiError).error
                ShowApiErrorDialog(
                    apiException = error,
                    efCallback = { mViewModel.setUiState(ScreenState.None) },
                    cancelCallback = { mViewModel.setUiState(ScreenState.None) }
                )
            }

            is ScreenState.NoNetworkError -> {
                val action = (uiState as ScreenState.NoNetworkError).action
                // The state is reset before the retry so that any state the retry sets is not
                // overwritten by None.
                ShowNoNetworkErrorDialog {
                    mViewModel.setUiState(ScreenState.None)
                    action.invoke()
                }
            }

            is ScreenState.NetworkError -> {
                val action = (uiState as ScreenState.NetworkError).action
                ShowNetworkErrorDialog(
                    efCallback = {
                        mViewModel.setUiState(ScreenState.None)
                        action.invoke()
                    }, cancelCallback = {
                        mViewModel.setUiState(ScreenState.None)
                    }
                )
            }

            is ScreenState.KickedOff -> {
                val apiException = (uiState as ScreenState.KickedOff).error
                ShowKickOffDialog(apiException) {
                    mViewModel.setUiState(ScreenState.None)
                    startActivity(HomeActivity.getIntent(this))
                    fadeOut(true)
                }
            }

            is ScreenState.TokenExpired -> {
                val action = (uiState as ScreenState.TokenExpired).action
                // No dialog is shown here. The token is refreshed and the failed action is passed
                // along for retry.
                mViewModel.refreshToken(action)
            }

            is ScreenState.Loading -> {
                LoadingDialog()
            }

            else -> {

            }
        }
    }

    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    fun View() {
        val notificationContent by mViewModel.notificationContent.collectAsStateWithLifecycle()
        val bottomPaddingDp = Extension.getNavigationBarHeight()

        // isShow1 and isShow2 are flipped by the CTA for grade and birthday sources, and reset to
        // false once that content is emitted.
        var isShow1 by remember { mutableStateOf(false) }
        var isShow2 by remember { mutableStateOf(false) }
        var grade by remember { mutableStateOf<PageContentGrade?>(null) }
        var birthday by remember { mutableStateOf<PageContentBirthday?>(null) }

        ConstraintLayout (
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = bottomPaddingDp)
        ) {
            val (toolbar, content, okButton) = createRefs()
            // This becomes true inside the image's constraint block and gates the button's
            // visibility.
            var isLoaded by remember { mutableStateOf(false) }
            var pageId by remember { mutableStateOf<String?>(null) }
            var notifyContent by remember { mutableStateOf<NotifyContent?>(null) }

            Toolbar(
                title = stringResource(R.string.notification), modifier = Modifier
                    .constrainAs(toolbar) {
                        top.linkTo(parent.top)
                    }) {
                onBackPressed()
            }

            GlideImage(
                model = notificationContent?.notifyImage ?: "",
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .aspectRatio(2.284f)
                    .constrainAs(content) {
                        top.linkTo(toolbar.bottom, 24.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                        isLoaded = true
                    })

            // The button area is composed only when at least one link, page id or page data field
            // is non-empty.
            if (!notificationContent?.detailsExternalLink.isNullOrEmpty() || !notificationContent?.detailsLink.isNullOrEmpty() || !notificationContent?.pageData.isNullOrEmpty() || !notificationContent?.appPageId.isNullOrEmpty()) {
                // pageData alone enables the button only when there is no CTA text. With pageData
                // and CTA text but no links, the column is composed but Gone.
                val canGo = !notificationContent?.detailsExternalLink.isNullOrEmpty() || !notificationContent?.detailsLink.isNullOrEmpty() || !notificationContent?.appPageId.isNullOrEmpty() || (!notificationContent?.pageData.isNullOrEmpty() && notificationContent?.mainCtaButtonText.isNullOrEmpty())

                Column(
                    modifier = Modifier
                        .constrainAs(okButton) {
                            start.linkTo(parent.start, 20.dp)
                            end.linkTo(parent.end, 20.dp)
                            bottom.linkTo(parent.bottom, 30.dp)
                            width = Dimension.fillToConstraints

                            visibility = if (canGo && isLoaded) {
                                Visibility.Visible
                            } else {
                                Visibility.Gone
                            }
                        }
                ) {
                    // With CTA text, the source type decides the action. Without it, the OK button
                    // below tries detailsLink, then detailsExternalLink, then pageData, then
                    // appPageId, and stops at the first non-empty one.
                    if (!notificationContent?.mainCtaButtonText.isNullOrEmpty()) {
                        BlackButton(text = notificationContent?.mainCtaButtonText ?: "") {

                            when (notificationContent?.notifySourceType) {
                                NotifySourceType.GradeUpgrade,
                                NotifySourceType.GradeRetention,
                                NotifySourceType.GradeDowngrade -> {
                                    isShow1 = !isShow1
                                }

                                NotifySourceType.GetBirthdayCouponAndEGift -> {
                                    isShow2 = !isShow2
                                }

                                else -> {
                                    handleAppPageId(
                                        AppPageIdType.valueOf(pageId ?: ""),
                                        notificationContent!!
                                    )
                                }
                            }

                        }
                    } else {
                        BlackButton(text = stringResource(R.string.ok)) {
                            when (notificationContent?.notifySourceType) {
                                NotifySourceType.GetBirthdayCouponAndEGift -> {
                                    // The birthday source always opens detailsExternalLink through
                                    // a chooser, even when it is empty.
                                    startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(notificationContent?.detailsExternalLink ?: "")),
                                        getString(R.string.share_with)))
                                }

                                else -> {
                                    if (!notificationContent?.detailsLink.isNullOrEmpty()) {
                                        startActivity(ParklanePageActivity.startIntent(this@NotificationActivity, notificationContent?.detailsLink!!, isShowToolbar = true))
                                        return@BlackButton
                                    }

                                    if (!notificationContent?.detailsExternalLink.isNullOrEmpty()) {
                                        startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(notificationContent?.detailsExternalLink ?: "")),
                                            getString(R.string.share_with)))
                                        return@BlackButton
                                    }

                                    if (!notificationContent?.pageData.isNullOrEmpty()) {
                                        // Only the barcode/QR page closes this screen. Every other
                                        // page id in pageData does nothing here.
                                        when (pageId) {
                                            AppPageIdType.MY_BARCODE_QR_CODE.value -> {
                                                onBackPressed()
                                            }

                                            else -> {

                                            }
                                        }
                                        return@BlackButton
                                    }

                                    if (!notificationContent?.appPageId.isNullOrEmpty()) {
                                        handleAppPageId(
                                            AppPageIdType.valueOf(pageId ?: ""),
                                            notificationContent!!
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // This block runs on each recomposition and parses pageData again each time.
            try {
                // Gson returns null for empty input, so an absent pageData never produces parsed
                // content.
                val pageData = notificationContent?.pageData ?: ""
                when (notificationContent?.notifySourceType) {
                    NotifySourceType.GradeUpgrade, NotifySourceType.GradeRetention, NotifySourceType.GradeDowngrade -> {
                        grade = Gson().fromJson(pageData, PageContentGrade::class.java)
                    }
                    NotifySourceType.ReferralExpiry -> {
                        notifyContent = Gson().fromJson(pageData, NotifyContent::class.java)
                        pageId = AppPageIdType.EVENT_LIST.value
                    }
                    NotifySourceType.GetBirthdayCouponAndEGift -> {
                        if (pageData.contains("coupon_content")) {
                            notifyContent = Gson().fromJson(pageData, NotifyContent::class.java)
                            pageId = notifyContent?.pageId
                        } else {
                            notifyContent = Gson().fromJson(pageData, NotifyContent::class.java)
                            pageId = notifyContent?.pageId
                        }

                        // The same JSON is read a second time as birthday content for the birthday
                        // view.
                        birthday = Gson().fromJson(pageData, PageContentBirthday::class.java)
                    }
                    // For these sources the target comes from appPageId, not from pageData.
                    NotifySourceType.PointExpired,
                    NotifySourceType.NewTier,
                    NotifySourceType.CouponReminder,
                    NotifySourceType.PersonalGift,
                    NotifySourceType.RandomGift,
                    NotifySourceType.AnniversaryGifts-> {
                        pageId = notificationContent?.appPageId
                    }
                    else -> {
                        pageId = Gson().fromJson(pageData, NotifyContent::class.java).pageId
                        // notifyContent is set only when the parsed page id is non-null, so
                        // automatic navigation below depends on it.
                        pageId?.let {
                            notifyContent = Gson().fromJson(pageData, NotifyContent::class.java)
                        }
                    }
                }
            } catch (e: Exception) {
                // Malformed or unusable pageData ends up here. It is logged, and the remembered
                // state keeps its previous values.
                e.printStackTrace()
            }

            // After the content is emitted, grade is cleared and the toggle reset. It returns only
            // if a later parse sets it again.
            grade?.let { gradeContent ->
                GradeContent(gradeContent)
                isShow1 = false
                grade = null
            }

            birthday?.let { birthdayContent ->
                BirthdayContent(birthdayContent)
                isShow2 = false
                birthday = null
            }

            // Navigation starts as soon as page content is parsed, without waiting for a tap. Both
            // values are then cleared so this block does nothing until they are set again.
            notifyContent?.let { pageContent ->
                handleAppPageId(AppPageIdType.valueOf(pageId ?: ""), pageContent)
                pageId = null
                notifyContent = null
            }
        }

    }

    /**
     * A null or unlisted type does nothing. Tab-style targets return result code 9898 with the
     * type under APP_PAGE_TYPE_ID, and the index under APP_PAGE_INDEX where one applies.
     */
    fun handleAppPageId(type: AppPageIdType?, content: NotifyContent) {
        when (type) {
            AppPageIdType.ACTIVITY_TICKET -> {
                // The page index arrives as a string and is converted to Int, with 0 when absent.
                startActivity(SignUpRecordInfoActivity.getIntent(this, content.notifyInsidePageDataIndex?.toInt() ?: 0))
            }

            AppPageIdType.MEMBER, AppPageIdType.INDEX, AppPageIdType.EVENT_LIST -> {
                val data = Intent().apply {
                    putExtra("APP_PAGE_TYPE_ID", type)
                }
                setResult(9898, data)
                finish()
            }

            AppPageIdType.MY_TICKET_LIST -> {
                startActivity(MyCouponActivity.getIntent(this))
            }

            AppPageIdType.ACTIVITY -> {
                val data = Intent().apply {
                    putExtra("APP_PAGE_TYPE_ID", type)
                    putExtra("APP_PAGE_INDEX", content.notifyInsidePageDataIndex)
                }
                setResult(9898, data)
                finish()
            }

            AppPageIdType.SHOP -> {
                val data = Intent().apply {
                    putExtra("APP_PAGE_TYPE_ID", type)
                    putExtra("APP_PAGE_INDEX", content.notifyInsidePageDataIndex)
                }
                setResult(9898, data)
                // Same result extras as ACTIVITY, but this ends with slideOutLeft(true) rather
                // than finish().
                slideOutLeft(true)
            }

            AppPageIdType.SHOP_INFO -> {
                val data = Intent().apply {
                    putExtra("APP_PAGE_TYPE_ID", type)
                    putExtra("APP_PAGE_INDEX", content.notifyInsidePageDataIndex)
                }
                setResult(9898, data)
                slideOutLeft(true)
            }

            AppPageIdType.PERK_LIST -> {
                startActivity(VoucherActivity.getIntent(this))
            }

            AppPageIdType.COUPON_LIST -> {
                startActivity(CouponListActivity.getIntent(this))
            }
            AppPageIdType.GET_POINT,
            AppPageIdType.POINT_EXPIRED -> {
                startActivity(PointActivity.getIntent(this))
            }
            AppPageIdType.COUPON_CONTENT -> {
                // The analytics source page is logged before the coupon screen opens.
                AnalyticsLogger.sendGAEvent(
                    GAEvent.Perk_Source_Page, null,
                    GASourcePage.NotificationDetail.additionalParam
                )
                // A missing index is passed as an empty coupon id.
                startActivity(CouponInfoActivity.getIntent(this, content.notifyInsidePageDataIndex ?: ""))
            }
            else -> {}
        }
    }

}
